/*
 * Displays one image from a URL in a zoomable view, with buttons to close it or to download it
 * through the hosting activity.
 */
package in.calnotia.fuelsystem.fragment.fuel_management;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import in.calnotia.fuelsystem.MainActivity;
import in.calnotia.fuelsystem.R;

public class ImageFragment extends Fragment {
    String imageURL;
    @BindView(R.id.photo_view)
    PhotoView photo_view;
    @BindView(R.id.img_close)
    ImageView img_close;
    public ImageFragment() {
    }

    /**
     * The URL is also stored in the arguments, so a copy rebuilt through the empty constructor can
     * still find it.
     */
    public ImageFragment(String imageURL) {
        this.imageURL = imageURL;
        Bundle args = new Bundle();
        args.putString("IMAGE_URL", imageURL);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_image, container, false);
        ButterKnife.bind(this, view);
        // Falls back to the arguments only when the field is unset, as happens after the fragment
        // is rebuilt through the empty constructor.
        if (imageURL == null) imageURL = getArguments().getString("IMAGE_URL");

        Glide.with(getActivity()).load(imageURL).into(photo_view);
        return view;
    }

    @OnClick(R.id.img_close)
    void onCloseClock() {
        // Closing pops the latest back stack entry of the fragment manager.
        getFragmentManager().popBackStack();

    }
    /**
     * Requires the hosting activity to be MainActivity. Any other host makes the cast fail.
     */
    @OnClick(R.id.img_download)
    void onDownloadClick() {

        ((MainActivity) getActivity()).Download(imageURL);
    }

}
