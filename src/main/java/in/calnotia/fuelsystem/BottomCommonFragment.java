/*
 * Shows the fuel rate history's pumps in a bottom sheet and reports the picked one back. The
 * constructor takes the caller's list and title and records the index of the flagged row.
 * onCreateView binds the views and hands that same list to the inner adapter. Row taps in the
 * adapter move the isSelected flag and write selected_position on the outer fragment, and doDone
 * reads that index to call back the fragment tagged "FuelRateHistoryFragment". The list is held by
 * reference, so the caller's objects see every flag change.
 */
package in.calnotia.fuelsystem;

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

import in.calnotia.fuelsystem.fragment.fuel_management.FuelRateHistoryFragment;
import in.calnotia.fuelsystem.model.GetPumpIdFuelHistoryModel;

import java.util.ArrayList;

/**
 * Pump chooser sheet of the fuel rate history: one radio row per pump (isSelected marks the
 * current one), Done hands the chosen pump and its ID to FuelRateHistoryFragment.setPump.
 */
public class BottomCommonFragment extends BottomSheetDialogFragment {

    @BindView(R.id.recycler_bottom_common)
    RecyclerView recycler_bottom_common;

    @BindView(R.id.txt_title)
    TextView txt_title;

    /**
     * The same list object the caller passed in and the adapter reads; it is not copied.
     */
    ArrayList<GetPumpIdFuelHistoryModel> pumpList;

    /**
     * Index into pumpList of the row Done reports; it stays 0 when no row is flagged, and if
     * several are flagged the last one wins.
     */
    int selected_position;

    BottomCommonAdapter bottomCommonAdapter;

    String title;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Make the bottom sheet container transparent
        ((View) getView().getParent()).setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * pumpList must not be null here. An empty list leaves selected_position at 0, which doDone
     * never reads because it checks the size first.
     */
    public BottomCommonFragment(ArrayList<GetPumpIdFuelHistoryModel> pumpList, String title) {
        this.pumpList = pumpList;
        this.title = title;
        // Done without a tap keeps the row shown as selected
        for (int i = 0; i < pumpList.size(); i++) {
            if (pumpList.get(i).isSelected) {
                selected_position = i;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_common, container, false);
        // Binding must come before txt_title and the recycler are used; ButterKnife fills them
        // through BottomCommonFragment_ViewBinding.
        ButterKnife.bind(this, view);

        txt_title.setText(title);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_bottom_common.setLayoutManager(layoutManager);

        // The adapter gets the same list object, so its row taps change the flags the constructor
        // scanned.
        bottomCommonAdapter = new BottomCommonAdapter(pumpList);
        recycler_bottom_common.setAdapter(bottomCommonAdapter);

        return view;
    }

    @OnClick(R.id.btn_done)
    void doDone() {
        // With an empty list Done skips the callback and only closes the sheet.
        if (pumpList.size() > 0) {
            // The history screen is found by tag, so it must have been added under exactly this
            // tag; if it is absent, Done only dismisses.
            FuelRateHistoryFragment fragment = (FuelRateHistoryFragment) getFragmentManager()
                    .findFragmentByTag("FuelRateHistoryFragment");
            if (fragment != null) {
                GetPumpIdFuelHistoryModel data = pumpList.get(selected_position);
                // Example: with three pumps and the second row tapped, selected_position is 1, so
                // setPump gets pumpList.get(1) and that model's ID.
                fragment.setPump(data, data.getID());
            }
        }
        dismiss();
    }

    @OnClick(R.id.btn_dismiss)
    void doDismiss() {
        dismiss();
    }

    public class BottomCommonAdapter extends RecyclerView.Adapter<BottomCommonAdapter.MyViewHolder> {

        ArrayList<GetPumpIdFuelHistoryModel> pumpList;

        public BottomCommonAdapter(ArrayList<GetPumpIdFuelHistoryModel> pumpList) {
            this.pumpList = pumpList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycle_bottom_common, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // position is captured as final for the click listener. notifyDataSetChanged rebinds
            // every row, so each listener holds its row's current index.
            final GetPumpIdFuelHistoryModel model = pumpList.get(position);
            holder.name.setText(model.getPump());

            // Both branches set the radio because holders are recycled; without the false case a
            // reused row could keep an earlier row's check.
            if (model.isSelected) {
                holder.radio.setChecked(true);
            } else {
                holder.radio.setChecked(false);
            }

            holder.linear_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag first leaves exactly the tapped row flagged, even if the
                    // caller passed several.
                    for (int i = 0; i < pumpList.size(); i++) {
                        pumpList.get(i).isSelected = false;
                    }
                    model.isSelected = true;
                    // Writes the outer fragment's field, which doDone reads; the adapter can reach
                    // it because it is an inner class.
                    selected_position = position;
                    // A full refresh is needed because both the row that lost its check and the
                    // row that gained it must repaint.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return pumpList.size();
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
