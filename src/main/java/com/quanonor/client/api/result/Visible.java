/*
 * Two integer fields, list_id and type, held by Status and RetweetedStatus.
 */
package com.quanonor.client.api.result;

public class Visible {
    public int list_id;
    public int type;
}
