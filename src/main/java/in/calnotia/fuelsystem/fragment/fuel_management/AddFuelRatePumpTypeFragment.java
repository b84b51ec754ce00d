/*
 * Shows the caller's pump list as single-choice rows and, on Done, calls setPumpType on whichever
 * screen type names. The constructor records the flagged row's index. Taps in the inner adapter
 * move the is_selected flag and write selected_position on this fragment, and doDone reads that
 * index. The list is the caller's own object, so the flags stay set after the sheet closes and the
 * same row is checked the next time it opens.
 */
package in.calnotia.fuelsystem.fragment.fuel_management;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import in.calnotia.fuelsystem.R;
import in.calnotia.fuelsystem.fragment.user_management.CreateUpdateUserDetailFragment;
import in.calnotia.fuelsystem.model.AddPumpTypeModel;

import java.util.ArrayList;

/**
 * Pump chooser sheet: one radio row per pump, Done hands the chosen pump to the screen that
 * opened it, found by its tag. type 1 = AddFuelRateFragment, type 2 =
 * CreateUpdateUserDetailFragment.
 */
public class AddFuelRatePumpTypeFragment extends BottomSheetDialogFragment {

    @BindView(R.id.recycler_add_fuel_rate_pump_type)
    RecyclerView recycler_add_fuel_rate_pump_type;

    @BindView(R.id.txt_title)
    TextView txt_title;

    ArrayList<AddPumpTypeModel> addPumpTypeList;

    /**
     * Index of the row Done reports; it is 0 when nothing is flagged, and the last flagged row if
     * several are.
     */
    int selected_position;

    /**
     * Only 1 and 2 send a result; any other value makes Done just close the sheet.
     */
    int type;

    AddFuelRatePumpTypeAdapter addFuelRatePumpTypeAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Make the bottom sheet container transparent
        ((View) getView().getParent()).setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * The system uses the no-argument constructor to re-create the sheet; it leaves the list null,
     * which onCreateView handles.
     */
    public AddFuelRatePumpTypeFragment() {
    }

    /**
     * The list must not be null here, because the scan below reads its size.
     */
    public AddFuelRatePumpTypeFragment(ArrayList<AddPumpTypeModel> addPumpTypeList, int type) {
        this.addPumpTypeList = addPumpTypeList;
        this.type = type;
        // Done without a tap keeps the row shown as selected
        for (int i = 0; i < addPumpTypeList.size(); i++) {
            if (addPumpTypeList.get(i).is_selected) {
                selected_position = i;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_fuel_rate_pump_type, container, false);
        ButterKnife.bind(this, view);
        // Re-created by the system (rotation): the list is not kept, so the sheet closes itself
        if (addPumpTypeList == null) {
            // The empty list keeps the adapter and doDone away from null before the dismissal
            // takes effect.
            addPumpTypeList = new ArrayList<>();
            dismissAllowingStateLoss();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_add_fuel_rate_pump_type.setLayoutManager(layoutManager);

        addFuelRatePumpTypeAdapter = new AddFuelRatePumpTypeAdapter(addPumpTypeList);
        recycler_add_fuel_rate_pump_type.setAdapter(addFuelRatePumpTypeAdapter);

        return view;
    }

    @OnClick(R.id.btn_done)
    void doDone() {
        // An empty list skips the callback, so no index is read.
        if (addPumpTypeList.size() > 0) {
            if (type == 1) {
                // The tags must match how the target screens were added; if the fragment is not
                // found, Done only closes the sheet.
                AddFuelRateFragment fragment = (AddFuelRateFragment) getFragmentManager()
                        .findFragmentByTag("AddFuelRateFragment");
                if (fragment != null) {
                    // Example: with pumps A, B, C and B tapped, selected_position is 1, so
                    // setPumpType receives B's model.
                    fragment.setPumpType(addPumpTypeList.get(selected_position));
                }
            } else if (type == 2) {
                CreateUpdateUserDetailFragment fragment = (CreateUpdateUserDetailFragment) getFragmentManager()
                        .findFragmentByTag("CreateUpdateUserDetailFragment");
                if (fragment != null) {
                    fragment.setPumpType(addPumpTypeList.get(selected_position));
                }
            }
        }
        dismiss();
    }

    @OnClick(R.id.btn_dismiss)
    void doDismiss() {
        dismiss();
    }

    public class AddFuelRatePumpTypeAdapter extends RecyclerView.Adapter<AddFuelRatePumpTypeAdapter.MyViewHolder> {

        ArrayList<AddPumpTypeModel> addPumpTypeList;

        public AddFuelRatePumpTypeAdapter(ArrayList<AddPumpTypeModel> addPumpTypeList) {
            this.addPumpTypeList = addPumpTypeList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycle_add_fuel_rate_pump_type, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // The model and position are captured as final for the click listener;
            // notifyDataSetChanged rebinds every row, so the captured values stay current.
            final AddPumpTypeModel addPumpTypeModel = addPumpTypeList.get(position);
            holder.name.setText(addPumpTypeModel.PumpName);

            // Recycled holders need both branches, or a reused row could keep another row's check.
            if (addPumpTypeModel.is_selected) {
                holder.radio.setChecked(true);
            } else {
                holder.radio.setChecked(false);
            }

            holder.linear_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing all flags first leaves only the tapped row flagged, even if the
                    // caller passed several.
                    for (int i = 0; i < addPumpTypeList.size(); i++) {
                        addPumpTypeList.get(i).is_selected = false;
                    }
                    addPumpTypeModel.is_selected = true;
                    // Writes the enclosing fragment's field that doDone reads; the adapter can
                    // reach it because it is an inner class.
                    selected_position = position;
                    // A full refresh repaints both the row that lost its check and the row that
                    // gained it.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return addPumpTypeList.size();
        }

        /**
         * Its fields are filled by the matching _ViewBinding class when ButterKnife.bind runs in
         * the constructor.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.name)
            TextView name;

            @BindView(R.id.radio)
            RadioButton radio;

            @BindView(R.id.linear_row)
            LinearLayout linear_row;

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
