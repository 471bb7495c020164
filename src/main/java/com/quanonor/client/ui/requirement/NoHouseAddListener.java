/*
 * Click handler that opens HouseEditUI_ in ADD mode for a sale or rent house, then finishes the
 * owning NoHouseUI.
 */
package com.quanonor.client.ui.requirement;

import android.view.View;

import com.quanonor.client.constant.DealType;

class NoHouseAddListener implements View.OnClickListener {
    final NoHouseUI owner;

    NoHouseAddListener(NoHouseUI outerInstance) {
        this.owner = outerInstance;
    }

    public void onClick(View v) {
        // houseType 1 picks DealType.SALE; any other value, such as 2 or 0, picks DealType.RENT.
        if (owner.houseType == 1) {
            HouseEditUI_
                    .createBuilder(owner.getActivity()).withSaleRentType(DealType.SALE)
                    .withMode(HouseEditMode.ADD).start();
        } else {
            HouseEditUI_
                    .createBuilder(owner.getActivity()).withSaleRentType(DealType.RENT)
                    .withMode(HouseEditMode.ADD).start();
        }
        // finish runs after start, so the edit screen is launched before this screen closes.
        owner.finish();
    }
}
