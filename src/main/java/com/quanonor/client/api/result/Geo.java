package com.quanonor.client.api.result;

/**
 * Geo block of a status: a type such as "Point" and its coordinates; the field names match the
 * JSON keys.
 */
public class Geo {
    public String type;
    /**
     * Kept in the order of the JSON array; its length is not checked here.
     */
    public double[] coordinates;
}
