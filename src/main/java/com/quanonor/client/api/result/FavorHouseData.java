/*
 * List of ClientHousesending entries plus a totalCount for FavorHouseResult.
 */
package com.quanonor.client.api.result;

import com.quanonor.client.domain.ClientHousesending;

import java.util.ArrayList;

public class FavorHouseData {
    public ArrayList<ClientHousesending> list;
    public int totalCount;
}
