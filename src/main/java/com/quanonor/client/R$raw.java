/*
 * Names two raw entries, glass and miju, with the consecutive constants 2131034112 and 2131034113.
 */
package com.quanonor.client;

public final class R$raw
{
    public static final int glass = 2131034112;
    public static final int miju = 2131034113;
}
