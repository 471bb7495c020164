/*
 * Option row holding a label and a checked flag; SopportOptionAdapter shows checked 1 as ticked
 * and any other value as unticked.
 */
package com.quanonor.client.ui.requirement;

class SopportOption {
    public String label;
    public int checked;
    final HouseSopportUI owner;

    SopportOption(HouseSopportUI outerInstance, String label, int checked) {
        this.owner = outerInstance;

        this.checked = 0;


        this.label = label;
        this.checked = checked;
    }
}
