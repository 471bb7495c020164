/*
 * Holds one photo-group item's views and its bound group. The same holder is set as the tag of its
 * buttons and cells, so the listeners can reach the group.
 */
package com.quanonor.client.ui.common;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.domain.PhotoTextGroup;

import java.util.ArrayList;

public class PhotoGroupViewHolder {
    PhotoTextGroup group;
    
    TextView description;
    ImageButton toggleButton;
    
    LinearLayout toggleLayout;
    Button leftButton;
    Button rightButton;
        
    LinearLayout firstRow;
    LinearLayout secondRow;
    public ArrayList<LinearLayout> rows;
}
