/*
 * Shows a searchable single-choice list of NewInvoiceTranspoterPumpModel entries and hands the
 * chosen one to whichever calling screen is open. The type code picks the title, the field each
 * row shows and search matches, and which setter on which screen receives the choice. The fragment
 * and its inner adapter share one shown list and the selected_position index. Typing in the search
 * box refills that list from unfilteredList, and tapping a row moves the selection. Done reads the
 * entry at selected_position, passes it to every matching screen found by tag, then pops the back
 * stack.
 */
package in.calnotia.fuelsystem.fragment.transpoter_management;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.calnotia.fuelsystem.R;
import in.calnotia.fuelsystem.fragment.fuel_management.NewRquestFragment;
import in.calnotia.fuelsystem.fragment.invoice_management.InvoiceHistoryFragment;
import in.calnotia.fuelsystem.fragment.invoice_management.NewInvoiceFragment;
import in.calnotia.fuelsystem.fragment.invoice_management.OutstandingReportFragment;
import in.calnotia.fuelsystem.fragment.invoice_management.PaidInvoiceFragment;
import in.calnotia.fuelsystem.fragment.invoice_management.PaidInvoiceownerFragment;
import in.calnotia.fuelsystem.helper.AppConstant;
import in.calnotia.fuelsystem.helper.SecurePreferences;
import in.calnotia.fuelsystem.model.NewInvoiceTranspoterPumpModel;

import java.util.ArrayList;

/**
 * The constructor with arguments, which lint's fragment check flags, keeps the list and type in
 * fields and in an arguments Bundle, from which a fragment re-created by the framework reads them.
 */
@SuppressLint("ValidFragment")
public class SelectTranspoterPumpFragment extends Fragment {
    /**
     * Holds the very objects passed to the constructor, not the copies, and filter always rebuilds
     * the shown list from here, so it must keep every entry.
     */
    ArrayList<NewInvoiceTranspoterPumpModel> unfilteredList = new ArrayList<>();
    @BindView(R.id.recycler_select_transpoter_pump)
    RecyclerView recycler_select_transpoter_pump;
    /**
     * The shown list starts as copies of the input entries and is later replaced in place by
     * filter with entries from unfilteredList; the adapter holds this same ArrayList object, and
     * onDonClick indexes into it.
     */
    ArrayList<NewInvoiceTranspoterPumpModel> newInvoiceTranspoterList = new ArrayList<>();
    SelectTranspoterPumpAdapter selectTranspoterPumpAdapter;
    /**
     * Index into the shown list, not into unfilteredList; it starts at 0, matching the first copy,
     * which the constructor marks selected.
     */
    int selected_position;
    //TYPE== 1,4-TRANSPOTER  2,6-PUMP 3-BRANCH 5-VEHICLE 7-UNIT 8-PUMP OWNER 9-FUELTYPE 10-B VEHICLE 11-FM NO 12-B LEDGER
    int type = 0;

    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.edt_search)
    EditText edt_search;

    /**
     * Copies each entry so that only the first copy has is_selected true, whatever the input flags
     * say; for example, three entries give flags true, false, false. transpoterList must not be
     * null, since size() is called on it.
     */
    public SelectTranspoterPumpFragment(ArrayList<NewInvoiceTranspoterPumpModel> transpoterList, int type) {
        for (int i = 0; i < transpoterList.size(); i++) {
            NewInvoiceTranspoterPumpModel data = transpoterList.get(i);
            NewInvoiceTranspoterPumpModel newInvoiceTranspoterPumpModel = new NewInvoiceTranspoterPumpModel(
                    data.Name, data.ID, data.OwnerID, data.RegNumber, data.Pump, data.Address, data.Latitude,
                    data.Longitude, data.Unit, data.City, data.CompanyName, data.FullName, data.MobileNo,
                    i == 0, data.PumpName, data.Type, data.IsMarketVehicle, data.ACompany,
                    data.FMNo, data.BranchID, data.LedgerName);
            newInvoiceTranspoterList.add(newInvoiceTranspoterPumpModel);
        }
        // unfilteredList gets the original objects, so filter later sees their own is_selected
        // flags rather than the copies' flags.
        unfilteredList.addAll(transpoterList);
        this.type = type;
        // The two lists are stored under separate keys, so a re-created fragment gets the marked
        // copies for display and the originals for filtering, along with the type.
        Bundle bundle = new Bundle();
        bundle.putSerializable("LIST", newInvoiceTranspoterList);
        bundle.putSerializable("FILTER_LIST", unfilteredList);
        bundle.putInt("TYPE", type);
        setArguments(bundle);
    }

    /**
     * The framework uses this constructor when it re-creates the fragment; both lists start empty
     * and type stays 0 until onCreateView reads the arguments.
     */
    public SelectTranspoterPumpFragment() {
    }
    /**
     * Restores state when needed, sets the title and search visibility, attaches the adapter, then
     * wires the search box to filter; views must be bound before any of these steps touch them.
     */
    @SuppressLint("ResourceType")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_invoice_transpoter_pump, container, false);
        ButterKnife.bind(this, view);
        // type is still 0 only after the no-argument constructor, so the lists and type are
        // restored from the arguments then; a fragment built with the list constructor keeps its
        // fields, and an explicit type of 0 reads back the same bundle values.
        if (type == 0 && getArguments() != null) {
            newInvoiceTranspoterList = (ArrayList<NewInvoiceTranspoterPumpModel>) getArguments().getSerializable("LIST");
            unfilteredList = (ArrayList<NewInvoiceTranspoterPumpModel>) getArguments().getSerializable("FILTER_LIST");
            type = getArguments().getInt("TYPE");
        }

        // Types outside 1 to 12 leave whatever title the layout already sets.
        if (type == 1 || type == 4) {
            txt_title.setText(R.string.select_transpoter);
        } else if (type == 2 || type == 6) {
            txt_title.setText(R.string.select_pump);
        } else if (type == 3) {
            txt_title.setText(R.string.select_branch);
        } else if (type == 5) {
            txt_title.setText(R.string.select_vehicle);
        } else if (type == 7) {
            txt_title.setText(R.string.select_unit);
        } else if (type == 8) {
            txt_title.setText(R.string.select_owner);
        } else if (type == 9) {
            txt_title.setText(R.string.select_fuel_type);
        } else if (type == 10) {
            txt_title.setText(getResources().getString(R.string.select_bvehicle));
        }else if (type == 11) {
            txt_title.setText(getResources().getString(R.string.select_fm_no));
        }else if (type == 12) {
            txt_title.setText(getResources().getString(R.string.select_b_ledger));
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycler_select_transpoter_pump.setLayoutManager(linearLayoutManager);
        // With nothing to choose, the search box is hidden because there is nothing to filter.
        if (newInvoiceTranspoterList.size() > 0) {
            rl_search.setVisibility(View.VISIBLE);
        } else {
            rl_search.setVisibility(View.GONE);
        }

        // The adapter gets the fragment's own list object, so filter's changes are what onDonClick
        // later reads.
        selectTranspoterPumpAdapter = new SelectTranspoterPumpAdapter(this, newInvoiceTranspoterList);
        recycler_select_transpoter_pump.setAdapter(selectTranspoterPumpAdapter);

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override

            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Runs on every edit with the box's full current text, so deleting back to an
                // empty box restores the whole list.
                selectTranspoterPumpAdapter.filter(charSequence + "");

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        return view;
    }

    /**
     * Pops the most recent back-stack entry; it does nothing once the fragment is detached and
     * getFragmentManager returns null.
     */
    @OnClick({R.id.btn_dismiss, R.id.img_close})
    public void onDismissClick() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    @OnClick({R.id.btn_done})
    public void onDonClick() {

        // An empty shown list, including one emptied by a search with no matches, just closes the
        // picker.
        if (newInvoiceTranspoterList.size() > 0) {
            // selected_position indexes the shown list, so after a search the choice comes from
            // the filtered entries.
            NewInvoiceTranspoterPumpModel transpoterPumpModel = newInvoiceTranspoterList.get(selected_position);
            if (type == 1) {
                // Each target screen is found by a tag equal to its class's simple name. Every
                // screen found gets the entry and calls onDismissClick; when none is found, the
                // picker stays open.
                Fragment fragment = getFragmentManager().findFragmentByTag(NewInvoiceFragment.class.getSimpleName());
                if (fragment != null) {
                    ((NewInvoiceFragment) fragment).setTranspoter(transpoterPumpModel);
                    onDismissClick();
                }

                Fragment fragment2 = getFragmentManager().findFragmentByTag(InvoiceHistoryFragment.class.getSimpleName());
                if (fragment2 != null) {
                    ((InvoiceHistoryFragment) fragment2).setTranspoter(transpoterPumpModel);
                    onDismissClick();
                }
            } else if (type == 2) {
                Fragment fragment = getFragmentManager().findFragmentByTag(NewInvoiceFragment.class.getSimpleName());
                if (fragment != null) {
                    ((NewInvoiceFragment) fragment).setPump(transpoterPumpModel);
                    onDismissClick();
                }

            } else if (type == 3) {
                Fragment fragment = getFragmentManager().findFragmentByTag(NewInvoiceFragment.class.getSimpleName());
                if (fragment != null) {
                    ((NewInvoiceFragment) fragment).setBranch(transpoterPumpModel);
                    onDismissClick();
                }

                Fragment fragment2 = getFragmentManager().findFragmentByTag(OutstandingReportFragment.class.getSimpleName());
                if (fragment2 != null) {
                    ((OutstandingReportFragment) fragment2).setBranch(transpoterPumpModel);
                    onDismissClick();
                }
            } else if (type == 4) {
                // For type 4, the stored role decides between the owner and non-owner paid-invoice
                // screens; the outstanding report is offered the transporter either way.
                if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.petrol_pump_owner)) {
                    Fragment fragment = getFragmentManager().findFragmentByTag(PaidInvoiceownerFragment.class.getSimpleName());
                    if (fragment != null) {
                        ((PaidInvoiceownerFragment) fragment).setTranspoter(transpoterPumpModel);
                        onDismissClick();
                    }
                } else {
                    Fragment fragment = getFragmentManager().findFragmentByTag(PaidInvoiceFragment.class.getSimpleName());
                    if (fragment != null) {
                        ((PaidInvoiceFragment) fragment).setTranspoter(transpoterPumpModel);
                        onDismissClick();
                    }
                }
                Fragment fragment3 = getFragmentManager().findFragmentByTag(OutstandingReportFragment.class.getSimpleName());
                if (fragment3 != null) {
                    ((OutstandingReportFragment) fragment3).setTransporter(transpoterPumpModel, false);
                    onDismissClick();
                }
            } else if (type == 5) {
                Fragment fragment = getFragmentManager().findFragmentByTag(NewRquestFragment.class.getSimpleName());
                if (fragment != null) {
                    ((NewRquestFragment) fragment).setVehicle(transpoterPumpModel);
                    onDismissClick();
                }
            } else if (type == 6) {
                Fragment fragment = getFragmentManager().findFragmentByTag(NewRquestFragment.class.getSimpleName());
                if (fragment != null) {
                    ((NewRquestFragment) fragment).setPump(transpoterPumpModel);
                    onDismissClick();
                }
                Fragment fragment2 = getFragmentManager().findFragmentByTag(OutstandingReportFragment.class.getSimpleName());
                if (fragment2 != null) {
                    ((OutstandingReportFragment) fragment2).setPump(transpoterPumpModel);
                    onDismissClick();
                }
            } else if (type == 7) {
                Fragment fragment = getFragmentManager().findFragmentByTag(NewRquestFragment.class.getSimpleName());
                if (fragment != null) {
                    ((NewRquestFragment) fragment).setUnit(transpoterPumpModel);
                    onDismissClick();
                }
            } else if (type == 8) {
                // Type 8 can reach up to three screens: paid invoices, the outstanding report and
                // invoice history.
                Fragment fragment = getFragmentManager().findFragmentByTag(PaidInvoiceFragment.class.getSimpleName());
                if (fragment != null) {
                    ((PaidInvoiceFragment) fragment).setOwner(transpoterPumpModel);
                    onDismissClick();
                }
                Fragment fragment2 = getFragmentManager().findFragmentByTag(OutstandingReportFragment.class.getSimpleName());
                if (fragment2 != null) {
                    ((OutstandingReportFragment) fragment2).setPumpOwner(transpoterPumpModel, false);
                    onDismissClick();
                }
                Fragment fragment3 = getFragmentManager().findFragmentByTag(InvoiceHistoryFragment.class.getSimpleName());
                if (fragment3 != null) {
                    ((InvoiceHistoryFragment) fragment3).setPumpOwner(transpoterPumpModel);
                    onDismissClick();
                }
            } else if (type == 9) {
                Fragment fragment = getFragmentManager().findFragmentByTag(NewRquestFragment.class.getSimpleName());
                if (fragment != null) {
                    ((NewRquestFragment) fragment).setFuelType(transpoterPumpModel);
                    onDismissClick();
                }
            }else if (type == 10) {
                Fragment fragment = getFragmentManager().findFragmentByTag(NewRquestFragment.class.getSimpleName());
                if (fragment != null) {
                    ((NewRquestFragment) fragment).setBvehicle(transpoterPumpModel);
                    onDismissClick();
                }
            }else if (type == 11) {
                Fragment fragment = getFragmentManager().findFragmentByTag(NewRquestFragment.class.getSimpleName());
                if (fragment != null) {
                    ((NewRquestFragment) fragment).setBFM(transpoterPumpModel);
                    onDismissClick();
                }
            }else if (type == 12) {
                Fragment fragment = getFragmentManager().findFragmentByTag(NewRquestFragment.class.getSimpleName());
                if (fragment != null) {
                    ((NewRquestFragment) fragment).setBLedger(transpoterPumpModel);
                    onDismissClick();
                }
            }
        } else {
            onDismissClick();
        }
    }

    /**
     * An inner class, so it reads the enclosing type, unfilteredList and selected_position.
     */
    public class SelectTranspoterPumpAdapter extends RecyclerView.Adapter<SelectTranspoterPumpAdapter.MyViewHolder> {
        ArrayList<NewInvoiceTranspoterPumpModel> newInvoiceTranspoterList = new ArrayList<>();
        SelectTranspoterPumpFragment selectTranspoterPumpFragment;

        /**
         * Stores the caller's list itself, not a copy, which replaces the empty list from the
         * field initializer.
         */
        public SelectTranspoterPumpAdapter(SelectTranspoterPumpFragment selectTranspoterPumpFragment, ArrayList<NewInvoiceTranspoterPumpModel> newInvoiceTranspoterList) {
            this.selectTranspoterPumpFragment = selectTranspoterPumpFragment;
            this.newInvoiceTranspoterList = newInvoiceTranspoterList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row layout must contain the name, radio and linear_row ids, which the holder's
            // binding requires.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycle_add_fuel_rate_pump_type, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            // position indexes the shown list, which filter may have shortened.
            final NewInvoiceTranspoterPumpModel newInvoiceTranspoterPumpModel = newInvoiceTranspoterList.get(position);
            // Picks the field shown for the type; for example, type 8 with FullName "A" and
            // CompanyName "B" shows "A - B", and types 1 to 4 or any unlisted type show Name.
            if (type == 5) {
                holder.name.setText(newInvoiceTranspoterPumpModel.RegNumber);
            } else if (type == 6) {
                holder.name.setText(newInvoiceTranspoterPumpModel.Pump);
            } else if (type == 7) {
                holder.name.setText(newInvoiceTranspoterPumpModel.Unit);
            } else if (type == 8) {
                holder.name.setText(newInvoiceTranspoterPumpModel.FullName + " - " + newInvoiceTranspoterPumpModel.CompanyName);
            } else if (type == 9) {
                holder.name.setText(newInvoiceTranspoterPumpModel.Type);
            } else if (type == 10) {
                holder.name.setText(newInvoiceTranspoterPumpModel.RegNumber);
            }else if (type == 11) {
                holder.name.setText(newInvoiceTranspoterPumpModel.FMNo);
            }else if (type == 12) {
                holder.name.setText(newInvoiceTranspoterPumpModel.LedgerName);
            } else {
                holder.name.setText(newInvoiceTranspoterPumpModel.Name);
            }

            // The radio always follows the entry's flag, because rows are recycled and a reused
            // holder may still show the previous row's state.
            if (newInvoiceTranspoterPumpModel.is_selected) {
                holder.radio.setChecked(true);
            } else {
                holder.radio.setChecked(false);
            }

            // Tapping a row makes it the only selected entry
            holder.linear_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the flag only on shown entries; entries filtered out keep theirs.
                    for (int i = 0; i < newInvoiceTranspoterList.size(); i++) {
                        newInvoiceTranspoterList.get(i).is_selected = false;
                    }
                    newInvoiceTranspoterPumpModel.is_selected = true;
                    // Puts the same object back in its slot; its flag was already set on the line
                    // above.
                    newInvoiceTranspoterList.set(position, newInvoiceTranspoterPumpModel);
                    selected_position = position;
                    // Rebinds every row, so the previously checked radio is cleared as well.
                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            // Counts the shown entries, which after a search are only the matches.
            return newInvoiceTranspoterList.size();
        }

        /**
         * Case-insensitive substring match on the same field that onBindViewHolder shows for the
         * type. A null field in any entry throws. is_selected is not changed here; selected_position
         * moves to the shown row marked selected, else to 0.
         */
        public void filter(String searchKey) {
            // The key and each field are both lowercased, which makes the match case-insensitive;
            // for example, key "AB" becomes "ab" and matches field "XaBc" as "xabc".
            searchKey = searchKey.toLowerCase();
            // This is the same object the fragment reads, so clearing it also changes what
            // onDonClick sees.
            newInvoiceTranspoterList.clear();
            if (searchKey.isEmpty()) {
                // An empty key restores all entries in their original order.
                newInvoiceTranspoterList.addAll(unfilteredList);
            } else {
                for (NewInvoiceTranspoterPumpModel filter_data : unfilteredList) {
                    if (type == 5) {
                        if (filter_data.RegNumber.toLowerCase().contains(searchKey)) {
                            newInvoiceTranspoterList.add(filter_data);
                        }
                    } else if (type == 6) {
                        if (filter_data.Pump.toLowerCase().contains(searchKey)) {
                            newInvoiceTranspoterList.add(filter_data);
                        }
                    } else if (type == 7) {
                        if (filter_data.Unit.toLowerCase().contains(searchKey)) {
                            newInvoiceTranspoterList.add(filter_data);
                        }
                    } else if (type == 8) {
                        // Type 8 keeps an entry if either the person's name or the company name
                        // matches, the two parts a row shows.
                        if (filter_data.FullName.toLowerCase().contains(searchKey) || filter_data.CompanyName.toLowerCase().contains(searchKey)) {
                            newInvoiceTranspoterList.add(filter_data);
                        }
                    } else if (type == 9) {
                        if (filter_data.Type.toLowerCase().contains(searchKey)) {
                            newInvoiceTranspoterList.add(filter_data);
                        }
                    } else if (type == 10) {
                        if (filter_data.RegNumber.toLowerCase().contains(searchKey)) {
                            newInvoiceTranspoterList.add(filter_data);
                        }
                    } else if (type == 12) {
                        if (filter_data.LedgerName.toLowerCase().contains(searchKey)) {
                            newInvoiceTranspoterList.add(filter_data);
                        }
                    }else if (type == 11) {
                        if (filter_data.FMNo.toLowerCase().contains(searchKey)) {
                            newInvoiceTranspoterList.add(filter_data);
                        }
                    }else {
                        if (filter_data.Name.toLowerCase().contains(searchKey)) {
                            newInvoiceTranspoterList.add(filter_data);
                        }
                    }
                }
            }
            // When several shown entries carry the flag, the last one wins because the loop keeps
            // overwriting; for example, flags false, true, true give 2.
            selected_position = 0;
            for (int i = 0; i < newInvoiceTranspoterList.size(); i++) {
                if (newInvoiceTranspoterList.get(i).is_selected) {
                    selected_position = i;
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Holds the three views a row needs; the holder's binding fills them from the row view
         * when the holder is constructed.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.radio)
            RadioButton radio;
            @BindView(R.id.linear_row)
            LinearLayout linear_row;

            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
