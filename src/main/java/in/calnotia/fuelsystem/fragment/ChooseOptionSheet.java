/*
 * A bottom sheet that lets the user pick camera or gallery and reports the choice to the
 * CompleteFuelRequestFragment found under that tag. Camera reports 1 and gallery reports 2 through
 * selectType, and the close control only dismisses the sheet. ButterKnife binds the option views
 * and click handlers when the view is created.
 */
package in.calnotia.fuelsystem.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import in.calnotia.fuelsystem.R;
import in.calnotia.fuelsystem.fragment.fuel_management.CompleteFuelRequestFragment;

public class ChooseOptionSheet extends BottomSheetDialogFragment {

    @BindView(R.id.linear_gallery)
    LinearLayout linear_gallery;

    @BindView(R.id.linear_camera)
    LinearLayout linear_camera;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.bottom_choose_option, container, false);
        // Binding has to happen here, on the inflated view, before any of the click handlers below
        // can fire.
        ButterKnife.bind(this, itemView);

        return itemView;

    }

    @OnClick(R.id.linear_camera)
    public void onCameraClick() {
        // The sheet is dismissed first. If no fragment is registered under the tag, the choice is
        // dropped without notice.
        dismiss();

        Fragment fragment = getFragmentManager().findFragmentByTag("CompleteFuelRequestFragment");
        if (fragment != null) {
            ((CompleteFuelRequestFragment) fragment).selectType(1);
        }

    }


    @OnClick(R.id.linear_gallery)
    public void onGalleryClick() {
        dismiss();
        Fragment fragment = getFragmentManager().findFragmentByTag("CompleteFuelRequestFragment");
        if (fragment != null) {
            ((CompleteFuelRequestFragment) fragment).selectType(2);
        }

    }

    @OnClick(R.id.lin_back)
    public void onCloseClick() {
        dismiss();
    }


}
