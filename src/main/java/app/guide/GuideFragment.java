/*
 * Shows one page of a guide, an image with a description, chosen by a position index. onCreate
 * reads that index from the arguments; onCreateView inflates the layout and hands it to
 * setupViews. setupViews binds the image and text views, then reads the entry at the index from
 * two parallel resource arrays, one of images and one of descriptions, sets the text and loads the
 * image with Glide. The text shown comes from the description array, and description and
 * imageResId keep the values picked for the current page. Companion.newInstance builds a fragment
 * with the index and a description string in its arguments.
 */
package app.guide;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.jalronor.tikfans.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GuideFragment extends Fragment {
    public static final Companion Companion = new Companion(null);

    /**
     * Stays 0 when there are no arguments, which selects the first entry of both arrays.
     */
    public int index;
    @NonNull
    public String description = "";
    /**
     * 0 is the default used when the image array holds no resource at the index.
     */
    public int imageResId;

    public ImageView guideImageView;

    public TextView descriptionTextView;

    public Map<Integer, View> viewCache = new LinkedHashMap();

    public GuideFragment() {
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    @NonNull
    public final TextView getDescriptionTextView() {
        TextView textView = this.descriptionTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("descriptionTextView");
        }
        return textView;
    }

    public final void setDescriptionTextView(@NonNull TextView textView) {
        this.descriptionTextView = textView;
    }

    @NonNull
    public final ImageView getGuideImageView() {
        ImageView imageView = this.guideImageView;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("guideImageView");
        }
        return imageView;
    }

    public final void setGuideImageView(@NonNull ImageView imageView) {
        this.guideImageView = imageView;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the "index" key is read; if it is absent, getInt returns 0.
        if (this.getArguments() != null) {
            Bundle arguments = this.getArguments();
            this.index = arguments.getInt("index");
        }
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_introduce, container, false);
        this.setupViews(view);
        return view;
    }

    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public final void setupViews(@NonNull View v) {
        // Both views are bound here, during onCreateView, so their getters throw if called
        // earlier.
        this.setGuideImageView(v.findViewById(R.id.imageGuide));
        this.setDescriptionTextView(v.findViewById(R.id.descriptionGuide));
        TypedArray typedArray = this.getResources().obtainTypedArray(R.array.guide_images);
        this.imageResId = typedArray.getResourceId(this.index, 0);
        // Each TypedArray is recycled right after its single read and must not be used afterwards.
        typedArray.recycle();

        TypedArray descriptions = this.getResources().obtainTypedArray(R.array.guide_description);
        // String.valueOf turns a null entry into the text "null" rather than leaving description
        // null.
        description = String.valueOf(descriptions.getString(this.index));
        descriptions.recycle();
        this.getDescriptionTextView().setText (description);
        // Glide.with(this) ties the image load to this fragment's lifecycle.
        Glide.with(this).load(imageResId).into(getGuideImageView());
    }

    public static final class Companion {

        /**
         * The index picks the page: index 2 reads the third entry of both the image and
         * description arrays.
         */
        public final GuideFragment newInstance(int index, String description) {
            GuideFragment fragment = new GuideFragment();
            Bundle args = new Bundle();
            args.putInt("index", index);
            args.putString("description", description);
            fragment.setArguments(args);
            return fragment;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
