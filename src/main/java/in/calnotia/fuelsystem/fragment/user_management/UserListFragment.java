/*
 * Shows the owner's users in a searchable, pull-to-refresh list and lets the owner add, edit,
 * delete or phone them. callUserListApi sends a GET request with the stored user id, and parseData
 * turns the JSON reply into a fresh adapter; callUserDeleteApi and parseDeleteData do the same for
 * deletion and reload the list on success. The field userListList is shared: the adapter keeps its
 * own copy of the loaded users in allUsers, and filter rewrites userListList from that copy, while
 * getItemCount and onBindViewHolder read userListList directly. Add and edit both open
 * CreateUpdateUserDetailFragment over frame_full, told apart by the USER_TYPE argument.
 */
package in.calnotia.fuelsystem.fragment.user_management;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import in.calnotia.fuelsystem.R;
import in.calnotia.fuelsystem.helper.SecurePreferences;
import in.calnotia.fuelsystem.helper.WebApiHelper;
import in.calnotia.fuelsystem.model.UserListModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserListFragment extends Fragment {

    @BindView(R.id.recycler_user_list)
    RecyclerView recycler_user_list;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.rel_add_user)
    RelativeLayout rel_add_user;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.img_close_search)
    ImageView img_close_search;

    /**
     * Rows currently shown; it is replaced on each load and refilled in place by the adapter's
     * filter, so it must stay the list the adapter reads.
     */
    ArrayList<UserListModel> userListList;
    /**
     * Null until the first successful load, which is why the search watcher checks it.
     */
    UserListAdapter userListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_user_list, container, false);
        // Binding must come before callUserListApi, which uses swiperefresh at once.
        ButterKnife.bind(this,view);
        callUserListApi();
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callUserListApi();
            }
        });

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke refilters the full loaded set; before any load has succeeded
                // there is no adapter, and typing has no effect.
                if (userListAdapter != null) userListAdapter.filter(""+charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return view;
    }

    @OnClick(R.id.img_close_search)
    public void onSearchCloseClick(){
        // Clearing the text fires the search watcher with an empty query, which restores every
        // loaded row.
        if (!edt_search.getText().toString().isEmpty()){
            edt_search.setText("");
        }

    }

    @OnClick(R.id.rel_add_user)
    public void onAddUserClick(){
        CreateUpdateUserDetailFragment createUpdateUserDetailFragment = new CreateUpdateUserDetailFragment();
        Bundle bundle=new Bundle();
        // USER_TYPE 2 is passed with no user detail, unlike onEditClick, which passes 1 and the
        // selected user.
        bundle.putInt("USER_TYPE",2);
        createUpdateUserDetailFragment.setArguments(bundle);
        // add keeps this fragment under the form, and the back stack entry lets Back remove the
        // form again.
        getFragmentManager().beginTransaction().add(R.id.frame_full,createUpdateUserDetailFragment,"CreateUpdateUserDetailFragment").addToBackStack(null).commit();

    }

    public void callUserListApi(){
        // Turned off again in parseData.
        swiperefresh.setRefreshing(true);
        // A new empty list is assigned and the old adapter is notified, so the rows vanish while
        // the request runs; the old adapter sees the new empty list because getItemCount reads
        // this field.
        userListList=new ArrayList<>();
        if (userListAdapter!=null) userListAdapter.notifyDataSetChanged();
        WebApiHelper webApiHelper = new WebApiHelper(116, UserListFragment.this, false);
        RequestParams requestParams=new RequestParams();
        requestParams.put("pumpOwnerID",SecurePreferences.getStringPreference(getActivity(),"userid"));
        webApiHelper.callGetApi("https://api.fuelpump.example/api/PumpUser/List", requestParams);
    }

    public void parseData(String data){
        swiperefresh.setRefreshing(false);
        try {
            JSONObject jsonObject =new JSONObject(data);
            // optInt yields 0 when Status is absent, so a reply without it takes the failure
            // branch and its Message, or an empty text, is toasted.
            if (jsonObject.optInt("Status")==1){
                JSONArray listJARRAY=jsonObject.getJSONArray("List");
                Gson gson = new Gson();
                Type gsonType = new TypeToken<List<UserListModel>>() {
                }.getType();
                // Gson maps each element of List onto UserListModel by field name; for example, a
                // City key fills City.
                userListList =  gson.fromJson(listJARRAY.toString(), gsonType);

                // The search bar appears only when at least one user came back.
                if (userListList.size()>0){
                    rl_search.setVisibility(View.VISIBLE);
                }else{
                    rl_search.setVisibility(View.GONE);
                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                recycler_user_list.setLayoutManager(linearLayoutManager);
                // A new adapter is made on every successful load; its constructor copies the list,
                // so allUsers survives later clearing of userListList by filter.
                userListAdapter =new UserListAdapter(userListList);
                recycler_user_list.setAdapter(userListAdapter);

            }else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    private void onEditClick(UserListModel userListModel){
        CreateUpdateUserDetailFragment createUpdateUserDetailFragment = new CreateUpdateUserDetailFragment();
        Bundle bundle =new Bundle();
        // putSerializable requires UserListModel to be Serializable.
        bundle.putSerializable("USER_DETAIL",userListModel);
        bundle.putInt("USER_TYPE",1);
        createUpdateUserDetailFragment.setArguments(bundle);
        getFragmentManager().beginTransaction().add(R.id.frame_full,createUpdateUserDetailFragment,"CreateUpdateUserDetailFragment").addToBackStack(null).commit();

    }

    private void callUserDeleteApi(String pumpUserId){
        WebApiHelper webApiHelper = new WebApiHelper(117, UserListFragment.this,true);
        RequestParams requestParams=new RequestParams();
        requestParams.put("pumpOwnerID",SecurePreferences.getStringPreference(getActivity(),"userid"));
        requestParams.put("pumpUserID",pumpUserId);
        // RequestParams.toString renders both ids as a query string appended to the URL, so the
        // body argument is null.
        webApiHelper.callPostApi("https://api.fuelpump.example/api/PumpUser/Delete?"+ requestParams,null);
    }

    public void parseDeleteData(String data){
        try {
            JSONObject jsonObject =new JSONObject(data);
            if (jsonObject.optInt("Status")==1){
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
                // On success the list is reloaded from the server instead of dropping the row
                // locally.
                callUserListApi();
            }else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    /**
     * Rows are counted and bound from the fragment's userListList, not from allUsers, which holds
     * the unfiltered copy that filter draws from.
     */
    public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.MyViewHolder> {
        List<UserListModel> allUsers;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.pump_name)
            TextView pump_name;
            @BindView(R.id.full_name)
            TextView full_name;
            @BindView(R.id.address)
            TextView address;
            @BindView(R.id.city)
            TextView city;
            @BindView(R.id.email_id)
            TextView email_id;
            @BindView(R.id.mobile_no)
            TextView mobile_no;
            @BindView(R.id.invoice_access)
            TextView invoice_access;
            @BindView(R.id.btn_edit)
            ImageView btn_edit;
            @BindView(R.id.btn_delete)
            ImageView btn_delete;
            @BindView(R.id.lin_call)
            LinearLayout lin_call;

            public MyViewHolder(View view) {
                super(view);
                // Binds the row's views into the fields above; this fails if recycle_user_list
                // lacks any of their ids.
                ButterKnife.bind(this,view);
            }
        }


        public UserListAdapter(List<UserListModel> users) {
            // The list is copied rather than kept by reference, because filter clears
            // userListList, which is the same list passed in from parseData.
            allUsers=new ArrayList<>();
            this.allUsers.addAll(users);
        }

        /**
         * Matching is a case-insensitive substring search over seven text fields, skipping null
         * ones; the else-if chain adds a user at most once even when several fields match. For
         * example, query "PUN" becomes "pun", so a user with City "Pune" and Address "Pune Road"
         * is added once. An empty query restores all users in their loaded order.
         */
        public void filter(String query) {
            query=query.toLowerCase();
            userListList.clear();
            if (query.isEmpty()){
                userListList.addAll(allUsers);
            }else {
                for (UserListModel UserListObj : allUsers) {
                    if (UserListObj.Address!=null && UserListObj.Address.toLowerCase().contains(query)) {
                        userListList.add(UserListObj);
                    } else if (UserListObj.City!=null && UserListObj.City.toLowerCase().contains(query)) {
                        userListList.add(UserListObj);
                    } else if (UserListObj.EmailID!=null && UserListObj.EmailID.toLowerCase().contains(query)) {
                        userListList.add(UserListObj);
                    } else if (UserListObj.MobileNo!=null && UserListObj.MobileNo.toLowerCase().contains(query)) {
                        userListList.add(UserListObj);
                    } else if (UserListObj.Name!=null && UserListObj.Name.toLowerCase().contains(query)) {
                        userListList.add(UserListObj);
                    }else if (UserListObj.PumpName!=null && UserListObj.PumpName.toLowerCase().contains(query)) {
                        userListList.add(UserListObj);
                    }else if (UserListObj.AllowInvoice!=null && UserListObj.AllowInvoice.toLowerCase().contains(query)) {
                        userListList.add(UserListObj);
                    }
                }
            }

            // Without this call the RecyclerView would keep showing the old rows and count.
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.recycle_user_list, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The listeners below capture this model, so each row acts on the user it was last
            // bound to.
            UserListModel userListModel = userListList.get(position);
            holder.pump_name.setText(userListModel.PumpName);
            holder.full_name.setText(userListModel.Name);
            holder.address.setText(userListModel.Address);
            holder.city.setText(userListModel.City);
            holder.email_id.setText(userListModel.EmailID);
            holder.mobile_no.setText(userListModel.MobileNo);

            // Only the text True, in any case, shows yes; null or any other value shows no.
            if ("True".equalsIgnoreCase(userListModel.AllowInvoice)){
                holder.invoice_access.setText(R.string.yes);
            }else {
                holder.invoice_access.setText(R.string.no);
            }

            holder.btn_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onEditClick(userListModel);

                }
            });
            holder.btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder alertbox = new AlertDialog.Builder(getActivity());
                    alertbox.setTitle(R.string.delete_confirmation);
                    alertbox.setMessage(R.string.are_you_sure_to_delete_this);
                    alertbox.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            // Deletion starts only from the dialog's positive button, using the
                            // row's PumpUserID.
                            callUserDeleteApi(userListModel.PumpUserID);
                        }
                    });
                    alertbox.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                        }
                    });
                    alertbox.create().show();
                }
            });
            holder.lin_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL opens the dialer with the number filled in, without placing the
                    // call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:"+userListModel.MobileNo));
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return userListList.size();
        }
    }
}
