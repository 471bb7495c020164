/*
 * Names two menu entries, house_detail_menu and sand, with the consecutive constants 2131623936
 * and 2131623937.
 */
package com.quanonor.client;

public final class R$menu
{
    public static final int house_detail_menu = 2131623936;
    public static final int sand = 2131623937;
}
