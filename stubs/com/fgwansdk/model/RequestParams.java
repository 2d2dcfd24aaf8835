package com.fgwansdk.model;

import java.util.LinkedHashMap;

/** Stand-in for the SDK's request parameters, which are not here: string params in order. */
public class RequestParams extends LinkedHashMap<String, String> {
}
