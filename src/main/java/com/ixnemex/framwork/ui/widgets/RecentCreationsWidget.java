/*
 * Shows a titled four-column grid of recent creations fetched from ArtRepository. When there are
 * none, it hides itself. Each cell loads its Uri string with Glide. A tap opens the item only in
 * "photoArt" mode, in the same way as the photo picker.
 */
package com.ixnemex.framwork.ui.widgets;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnemex.framwork.R;
import com.ixnemex.framwork.base.BaseActivity;
import com.ixnemex.framwork.base.BaseRecyclerWidget;
import com.ixnemex.framwork.data.ArtRepository;
import com.ixnemex.framwork.databinding.RecyclerWithTitleBinding;
import com.ixnemex.framwork.navigation.Intents;
import com.ixnemex.framwork.util.ListUtils;

import java.util.List;

public class RecentCreationsWidget extends BaseRecyclerWidget {

    private RecyclerWithTitleBinding binding;

    public RecentCreationsWidget(Context context) {
        super(context);
    }

    public RecentCreationsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void getBinding() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.recylerview_with_title, this, true);
    }

    @Override
    protected final void onSetup() {
        super.onSetup();


        // Fills the inherited recyclerView field from the binding. The setup lines below reach the
        // same view through both the field and the binding.
        recyclerView = binding.recyclerView;
        recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);
        binding.title.setText("Recent creations");
        List<String> recents = ArtRepository.getInstance(getContext()).getRecent(true);
        // A null or empty list hides the whole widget with GONE, so it takes no space in the
        // layout.
        if (ListUtils.hasItems(recents)) {
            setItem(recents);
        } else {
            setVisibility(View.GONE);
        }


    }

    @Override
    protected final void onItemClick(int position, Object item) {
        String item1 = (String) item;
        if (((BaseActivity) getContext()).getMode().equalsIgnoreCase("photoArt")) {
            // Items here are Uri strings, parsed directly, whereas the picker holds plain file
            // paths.
            getContext().startActivity(Intents.createIntent(getContext(), Uri.parse(item1)));
        }
    }


    @Override
    protected final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image,null);
        return new ImageViewHolder(inflate);
    }

    @Override
    protected final void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        String item1 = (String) item;
        // The cast relies on onCreateViewHolder always returning an ImageViewHolder.
        ImageView imageView = ((ImageViewHolder) holder).imageView;
        Uri uri = Uri.parse(item1);
        // Glide loads the image asynchronously and center-crops it to fill the cell.
        Glide.with(imageView.getContext()).load(uri).apply(new RequestOptions().centerCrop()).into(imageView);
    }


    /**
     * Looks up the ImageView with id art once per holder, so binding does not search the view tree
     * again.
     */
    private final class ImageViewHolder extends BaseViewHolder {
        ImageView imageView;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.art);
        }
    }
}
