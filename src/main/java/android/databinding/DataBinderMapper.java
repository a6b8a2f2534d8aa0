/*
 * Tells the data-binding runtime which binding class wraps an inflated layout. getDataBinder
 * checks the layout id against the three layouts the library binds and builds that binding on the
 * view. convertBrIdToString names the two variable ids of BR. Every other layout, tag or array of
 * root views gets null or 0.
 */
package android.databinding;

import android.view.View;

import com.ixnemex.framwork.BR;
import com.ixnemex.framwork.R;
import com.ixnemex.framwork.databinding.ItemPhotoPickerWidgetBinding;
import com.ixnemex.framwork.databinding.PhotoPickerBinding;
import com.ixnemex.framwork.databinding.RecyclerWithTitleBinding;

/**
 * Maps layouts to their binding classes, as the data-binding compiler would generate it; written
 * by hand since no such compiler runs in this build. Other layouts have no binding.
 */
public class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Each binding's constructor finds its views in the root and tags the root, so the returned
     * object is ready for use.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.photo_picker) {
            return new PhotoPickerBinding(component, view);
        } else if (layoutId == R.layout.recylerview_with_title) {
            return new RecyclerWithTitleBinding(component, view);
        } else if (layoutId == R.layout.item_photo_picker_widget) {
            return new ItemPhotoPickerWidgetBinding(component, view);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        return 0;
    }

    String convertBrIdToString(int id) {
        return id == BR.item ? "item" : id == BR._all ? "_all" : null;
    }
}
