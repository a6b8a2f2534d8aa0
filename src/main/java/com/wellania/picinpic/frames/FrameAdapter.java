/*
 * Supplies an AdapterView with thumbnail images. When an item is clicked, it hands the matching
 * frame drawable, mask drawable and FrameRect to PIPActivity.applyFrame. Four arrays act as
 * parallel tables, so position i in each describes the same frame. getCount takes its length from
 * frameIds alone, while getView and onItemClick index the other arrays by that same position.
 */
package com.wellania.picinpic.frames;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

//Frame Adapter, adapter for Pip frames thumbnail to click.
public final class FrameAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * This must be the hosting PIPActivity, because onItemClick casts it. Any other Context throws
     * ClassCastException on the first click.
     */
    private Context context;
    /**
     * Holds 33 entries, and order matters: thumbnailIds[i] is the picture shown for the frame
     * whose resources sit at index i in the other arrays.
     */
    private int[] thumbnailIds = {
            R.drawable.thambnail1,
            R.drawable.thambnail2,
            R.drawable.thambnail3,
            R.drawable.thambnail4,
            R.drawable.thambnail5,
            R.drawable.thambnail6,
            R.drawable.thambnail7,
            R.drawable.thambnail8,
            R.drawable.thambnail9,
            R.drawable.thambnail10,
            R.drawable.thambnail11,
            R.drawable.thambnail12,
            R.drawable.thambnail13,
            R.drawable.thambnail14,
            R.drawable.thambnail15,
            R.drawable.thambnail16,
            R.drawable.thambnail17,
            R.drawable.thambnail18,
            R.drawable.thambnail19,
            R.drawable.thambnail20,
            R.drawable.thambnail21,
            R.drawable.thambnail22,
            R.drawable.thambnail23,
            R.drawable.thambnail24,
            R.drawable.thambnail25,
            R.drawable.thambnail26,
            R.drawable.thambnail27,
            R.drawable.thambnail28,
            R.drawable.thambnail29,
            R.drawable.thambnail30,
            R.drawable.thambnail31,
            R.drawable.thambnail32,
            R.drawable.thambnail33

    };

    /**
     * Its length sets getCount. Adding a frame here without an entry at the same index in the
     * other three arrays makes getView or onItemClick throw ArrayIndexOutOfBoundsException for the
     * new position.
     */
    private int[] frameIds = {
            R.drawable.frame1,
            R.drawable.frame2,
            R.drawable.frame3,
            R.drawable.frame4,
            R.drawable.frame5,
            R.drawable.frame6,
            R.drawable.frame7,
            R.drawable.frame8,
            R.drawable.frame9,
            R.drawable.frame10,
            R.drawable.frame11,
            R.drawable.frame12,
            R.drawable.frame13,
            R.drawable.frame14,
            R.drawable.frame15,
            R.drawable.frame16,
            R.drawable.frame17,
            R.drawable.frame18,
            R.drawable.frame19,
            R.drawable.frame20,
            R.drawable.frame21,
            R.drawable.frame22,
            R.drawable.frame23,
            R.drawable.frame24,
            R.drawable.frame25,
            R.drawable.frame26,
            R.drawable.frame27,
            R.drawable.frame28,
            R.drawable.frame29,
            R.drawable.frame30,
            R.drawable.frame31,
            R.drawable.frame32,
            R.drawable.frame33

    };

    /**
     * maskIds[i] travels with frameIds[i] in the same applyFrame call, so reordering one array
     * alone pairs a frame with another frame's mask.
     */
    private int[] maskIds = {
            R.drawable.mask1,
            R.drawable.mask2,
            R.drawable.mask3,
            R.drawable.mask4,
            R.drawable.mask5,
            R.drawable.mask6,
            R.drawable.mask7,
            R.drawable.mask8,
            R.drawable.mask9,
            R.drawable.mask10,
            R.drawable.mask11,
            R.drawable.mask12,
            R.drawable.mask13,
            R.drawable.mask14,
            R.drawable.mask15,
            R.drawable.mask16,
            R.drawable.mask17,
            R.drawable.mask18,
            R.drawable.mask19,
            R.drawable.mask20,
            R.drawable.mask21,
            R.drawable.mask22,
            R.drawable.mask23,
            R.drawable.mask24,
            R.drawable.mask25,
            R.drawable.mask26,
            R.drawable.mask27,
            R.drawable.mask28,
            R.drawable.mask29,
            R.drawable.mask30,
            R.drawable.mask31,
            R.drawable.mask32,
            R.drawable.mask33

    };


    /**
     * Each entry is left, top, right, bottom and is passed to applyFrame with its frame. The
     * first entry is 200 wide and 294 tall.
     */
    private FrameRect frameRects[] = {
            new FrameRect(50, 195, 250, 489),
            new FrameRect(251, 202, 593, 531),
            new FrameRect(144, 235, 453, 543),
            new FrameRect(57, 182, 232, 549),
            new FrameRect(312, 272, 568, 562),
            new FrameRect(300, 213, 543, 480),
            new FrameRect(197, 215, 432, 442),
            new FrameRect(221, 203, 598, 570),
            new FrameRect(39, 149, 226, 516),
            new FrameRect(148, 201, 325, 509),
            new FrameRect(56, 286, 343, 517),
            new FrameRect(267, 193, 466, 495),
            new FrameRect(412, 225, 540, 570),
            new FrameRect(66, 244, 198, 421),
            new FrameRect(110, 100, 576, 228),
            new FrameRect(388, 240, 555, 564),
            new FrameRect(115, 348, 486, 549),
            new FrameRect(252, 401, 454, 517),
            new FrameRect(40, 129, 259, 329),
            new FrameRect(40, 100, 214, 492),
            new FrameRect(228, 277, 420, 565),
            new FrameRect(44, 225, 160, 549),
            new FrameRect(185, 144, 422, 448),
            new FrameRect(105, 254, 457, 453),
            new FrameRect(110, 248, 494, 543),
            new FrameRect(40, 319, 322, 499),
            new FrameRect(165, 213, 423, 393),
            new FrameRect(182, 372, 408, 542),
            new FrameRect(23, 114, 258, 309),
            new FrameRect(12, 211, 350, 557),
            new FrameRect(62, 232, 343, 504),
            new FrameRect(70, 318, 330, 565),
            new FrameRect(20, 233, 342, 538)

    };

    /**
     * Only stores the context; no thumbnail is loaded until getView asks for it.
     */
    public FrameAdapter(Context c) {
        context = c;
    }

    /**
     * Returns 33.
     */
    public int getCount() {
        return frameIds.length;
    }

    /**
     * Returns null for every position; onItemClick works from the position argument rather than
     * from an item.
     */
    public Object getItem(int position) {
        return null;
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Builds a new ImageView on every call and leaves convertView unused. The position must be
     * below thumbnailIds.length.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView i = new ImageView(context);
        i.setImageResource(thumbnailIds[position]);
        return i;
    }


    /**
     * The click position i indexes all three arrays at once; with 33 entries in each, positions 0
     * through 32 are valid.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ((PIPActivity) context).applyFrame(frameIds[i], maskIds[i], frameRects[i]);
    }


}
