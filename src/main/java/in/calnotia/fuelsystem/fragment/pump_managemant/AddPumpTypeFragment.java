/*
 * Shows a bottom sheet that lists pump types as single-choice radio rows and, on Done, passes the
 * chosen one to the fragment tagged "AddPumpFragment". The list and title come from the
 * constructor and are also stored in the arguments bundle, so a copy made through the empty
 * constructor reads them back in onCreateView. The inner adapter marks the selection with each
 * model's is_selected flag and writes the tapped row's index into the fragment's
 * selected_position, which doDone then reads.
 */
package in.calnotia.fuelsystem.fragment.pump_managemant;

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
import in.calnotia.fuelsystem.model.AddPumpTypeModel;

import java.util.ArrayList;

public class AddPumpTypeFragment extends BottomSheetDialogFragment {

    @BindView(R.id.recycler_add_pump_type)
    RecyclerView recycler_add_pump_type;

    @BindView(R.id.txt_title)
    TextView txt_title;

    ArrayList<AddPumpTypeModel> addPumpTypeList;

    /**
     * This starts at 0, so pressing Done before tapping any row hands back the first item in the
     * list.
     */
    int selected_position;

    AddPumpTypeAdapter addPumpTypeAdapter;

    String title;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Make the bottom sheet container transparent
        ((View) getView().getParent()).setBackgroundColor(Color.TRANSPARENT);
    }

    public AddPumpTypeFragment() {
    }

    /**
     * The values are kept both in the fields and in the bundle under "PUMP_TYPES" and "TITLE",
     * because a copy built with the empty constructor has only the bundle to read from.
     */
    public AddPumpTypeFragment(ArrayList<AddPumpTypeModel> addPumpTypeList, String title) {
        this.addPumpTypeList = addPumpTypeList;
        this.title = title;
        Bundle bundle = new Bundle();
        bundle.putSerializable("PUMP_TYPES", addPumpTypeList);
        bundle.putString("TITLE", title);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_pump_type, container, false);
        ButterKnife.bind(this, view);
        // The list is null only for a copy made through the empty constructor, so the values are
        // read from the bundle; the unchecked cast works only if "PUMP_TYPES" holds the ArrayList
        // stored by the other constructor.
        if (addPumpTypeList == null) {
            addPumpTypeList = (ArrayList<AddPumpTypeModel>) getArguments().getSerializable("PUMP_TYPES");
            title = getArguments().getString("TITLE");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_add_pump_type.setLayoutManager(layoutManager);

        // The adapter gets the same list instance, so the is_selected changes it makes are the
        // ones doDone reads.
        addPumpTypeAdapter = new AddPumpTypeAdapter(this, addPumpTypeList);
        recycler_add_pump_type.setAdapter(addPumpTypeAdapter);

        return view;
    }

    @OnClick(R.id.btn_done)
    void doDone() {
        // An empty list skips the hand-off, because get(0) would throw, but the sheet still
        // closes; if no fragment carries the tag, nothing is passed either.
        if (addPumpTypeList.size() > 0) {
            AddPumpFragment fragment = (AddPumpFragment) getFragmentManager()
                    .findFragmentByTag("AddPumpFragment");
            if (fragment != null) {
                fragment.setPumpType(addPumpTypeList.get(selected_position));
            }
        }
        dismiss();
    }

    @OnClick(R.id.btn_dismiss)
    void doDismiss() {
        dismiss();
    }

    /**
     * As an inner class it writes selected_position on the enclosing fragment directly.
     */
    public class AddPumpTypeAdapter extends RecyclerView.Adapter<AddPumpTypeAdapter.MyViewHolder> {

        ArrayList<AddPumpTypeModel> addPumpTypeList;
        AddPumpTypeFragment addPumpTypeFragment;

        public AddPumpTypeAdapter(AddPumpTypeFragment addPumpTypeFragment, ArrayList<AddPumpTypeModel> addPumpTypeList) {
            this.addPumpTypeFragment = addPumpTypeFragment;
            this.addPumpTypeList = addPumpTypeList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycle_add_pump_type, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final AddPumpTypeModel addPumpTypeModel = addPumpTypeList.get(position);
            holder.name.setText(addPumpTypeModel.PumpName);

            // Both branches are needed because a recycled holder keeps the checked state of the
            // row it showed before.
            if (addPumpTypeModel.is_selected) {
                holder.radio.setChecked(true);
            } else {
                holder.radio.setChecked(false);
            }

            holder.linear_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every flag is cleared before the tapped one is set, so at most one row is
                    // selected. For example, tapping row 2 after row 0 leaves only row 2 true and
                    // sets selected_position to 2, and notifyDataSetChanged rebinds every row so
                    // row 0's radio unchecks.
                    for (int i = 0; i < addPumpTypeList.size(); i++) {
                        addPumpTypeList.get(i).is_selected = false;
                    }
                    addPumpTypeModel.is_selected = true;
                    // This stores the same object back at its own index; position is the value
                    // captured when this row was bound.
                    addPumpTypeList.set(position, addPumpTypeModel);
                    selected_position = position;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return addPumpTypeList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.name)
            TextView name;

            @BindView(R.id.radio)
            RadioButton radio;

            @BindView(R.id.linear_row)
            LinearLayout linear_row;

            /**
             * ButterKnife.bind fills name, radio and linear_row from itemView, and a missing id
             * makes the holder fail when it is created.
             */
            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
