/*
 * Shows team members in a swipe-enabled list, one row each with the highlighted name, email, a
 * status background, and either a photo or a round initials badge. The displayed list is the
 * caller's own list; filter rebuilds it in place from a snapshot taken in the constructor and
 * records the search text that getView highlights. initQBDialog opens a private chat with a
 * member. If the chat service is not logged in, it first logs in and then calls itself again.
 * setSelectItem asks the fragment to flip a member's active state, except for the signed-in user's
 * own row.
 */
package com.obrenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.app.general.utils.SharedPref;
import com.app.general.views.CustomTextView;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBRestChatService;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.squareup.picasso.Picasso;
import com.obrenor.R;
import com.obrenor.fragment.team.UpgradeTeamFragment;
import com.obrenor.model.team_member_model.Results;
import com.obrenor.quickblox.ChatActivity;
import com.obrenor.quickblox.ChatCommonUtils;
import com.obrenor.quickblox.qbchat.ChatHelper;
import com.obrenor.quickblox.qbutils.QBPreferences;
import com.obrenor.ui.dashboard.DashboardActivity;
import com.obrenor.widget.swipemenulistview.BaseSwipListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpgradeTeamAdapter extends BaseSwipListAdapter {
    private static final String TAG = "Team Swipe Adapter";
    /**
     * Stored lowercased by filter. Because colorChange matches case-insensitively, highlighting
     * still covers mixed-case names.
     */
    private String searchText = "";
    /**
     * This is the same list object passed to the constructor, so filter's clear and add calls
     * change the caller's list as well.
     */
    private List<Results> list;
    /**
     * A separate copy filled once at construction. It keeps every member so each filter call
     * starts from the full set.
     */
    private List<Results> listFilter;
    private Context mContext;
    private SharedPref sharedPref;
    private UpgradeTeamFragment fragment;

    public UpgradeTeamAdapter(Context context, List<Results> teamList, SharedPref sharedPref, UpgradeTeamFragment fragment) {
        this.list = teamList;
        mContext = context;
        this.listFilter = new ArrayList<>();
        listFilter.addAll(teamList);
        this.sharedPref = sharedPref;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Results getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id, so ids are not stable once filter reorders or shrinks
        // the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The ViewHolder constructor calls setTag on the view, so the getTag call below returns
        // the holder for both newly inflated and recycled rows.
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.row_team_members, null);
            viewHolder = new ViewHolder(convertView);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        final Results model = list.get(position);
        viewHolder.position = position;
        // A missing last name gives just the first name, with no trailing space, so the highlight
        // offsets match the text shown.
        if (TextUtils.isEmpty(model.getLastname())) {
            viewHolder.tvTitle.setText(colorChange(model.getFirstname(), searchText));
        } else {
            viewHolder.tvTitle.setText(colorChange(model.getFirstname() + " " + model.getLastname(), searchText));
        }
        viewHolder.tvSubtitle.setText(model.getEmail());
        // Rows whose status is anything other than "active", ignoring case, get the fixed grey
        // background. getStatus must not be null here.
        if (model.getStatus().equalsIgnoreCase("active")) {
            convertView.setBackgroundColor(Color.WHITE);
        } else {
            convertView.setBackgroundColor(Color.parseColor("#DCDCDC"));
        }

        // Both image views sit in every row, and one is hidden in each branch. This matters
        // because a recycled row may still show the other view from the member it displayed
        // before.
        if (model.getProfilePhotoUrl() != null && !model.getProfilePhotoUrl().isEmpty()) {
            Picasso.with(mContext)
                    .load(model.getProfilePhotoUrl())
                    .placeholder(R.drawable.user_new)
                    .error(R.drawable.user_new)
                    .fit()
                    .centerCrop()
                    .into(viewHolder.ivUserImage);
            viewHolder.ivUserImageText.setVisibility(View.GONE);
            viewHolder.ivUserImage.setVisibility(View.VISIBLE);
        } else {
            // getFirstname must be non-empty. For example, "anna" and "smith" give "as", which
            // toUpperCase draws as "AS", and a missing last name gives just "A".
            char firstImageLetter = model.getFirstname().charAt(0);
            String initials;
            if (TextUtils.isEmpty(model.getLastname())) {
                initials = String.valueOf(firstImageLetter);
            } else {
                char secondImageLetter = model.getLastname().charAt(0);
                initials = String.valueOf(firstImageLetter) + String.valueOf(secondImageLetter);
            }
            TextDrawable drawable = TextDrawable.builder()
                    .beginConfig()
                    .textColor(Color.WHITE)
                    .useFont(Typeface.DEFAULT)
                    .toUpperCase()
                    .endConfig()
                    .buildRound(initials, ContextCompat.getColor(mContext, R.color.blue_light));
            viewHolder.ivUserImageText.setImageDrawable(drawable);
            viewHolder.ivUserImage.setVisibility(View.GONE);
            viewHolder.ivUserImageText.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    @Override
    public boolean getSwipEnableByPosition(int position) {
        // Every row allows swiping.
        return true;
    }

    /**
     * Only members whose full name contains the lowercased text are kept. Empty text restores the
     * whole snapshot. For example, filter("SM") stores "sm" and keeps "Anna Smith" but drops "Bob
     * Jones". notifyDataSetChanged then redraws the rows with the new highlight.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        searchText = charText;
        list.clear();
        if (charText.length() == 0) {
            list.addAll(listFilter);
            Log.e("size", "0000000000000000 " + list.size());
        } else {
            for (Results model : listFilter) {
                String fullName;
                if (TextUtils.isEmpty(model.getLastname())) {
                    fullName = model.getFirstname();
                } else {
                    fullName = model.getFirstname() + " " + model.getLastname();
                }
                // Both sides are lowercased, so the match ignores case. The full name is built the
                // same way as the title in getView.
                if (fullName.toLowerCase(Locale.getDefault()).contains(charText.toLowerCase())) {
                    list.add(model);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Colors every case-insensitive literal match of partToChange. For example, ("Anna Smith",
     * "an") finds only offsets 0 to 2, so "An" is colored. An empty partToChange yields only
     * zero-length matches, which color no characters.
     */
    public SpannableStringBuilder colorChange(String completeString, String partToChange) {
        SpannableStringBuilder sb;
        sb = new SpannableStringBuilder(completeString);
        // search text is matched literally, not as a regular expression
        Pattern p = Pattern.compile(Pattern.quote(partToChange), Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(completeString);
        while (m.find()) {
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#C82535")), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return sb;
    }

    /**
     * Shows a progress dialog before branching, and each exit path hides it again. A private
     * dialog is created with the member as the only listed occupant, and ChatActivity opens once
     * the server returns the dialog.
     */
    private void initQBDialog(final Results results, final QBDialogType mDialogType) {
        if (ChatCommonUtils.isNetworkAvailable(mContext)) {
            ChatCommonUtils.showProgressDialog(mContext);
            if (QBChatService.getInstance().isLoggedIn()) {
                if (TextUtils.isEmpty(results.getQuickbloxUserId())) {
                    ChatCommonUtils.hideProgressDialog();
                    Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                    return;
                }

                // getQuickbloxUserId must hold a decimal integer string, because it becomes the
                // occupant id.
                int oppId = Integer.parseInt(results.getQuickbloxUserId());
                Log.d(TAG, "oppId : " + oppId);
                List<Integer> occupantIds = new ArrayList<>();
                occupantIds.add(oppId);

                QBChatDialog dialog = new QBChatDialog();
                dialog.setType(QBDialogType.PRIVATE);
                dialog.setOccupantsIds(occupantIds);
                QBRestChatService.createChatDialog(dialog).performAsync(new QBEntityCallback<QBChatDialog>() {
                    @Override
                    public void onSuccess(QBChatDialog qbChatDialog, Bundle bundle) {
                        Log.e("QB Dialog", "onSuccess: ");

                        // mContext must be a DashboardActivity here for the cast to succeed. Any
                        // ChatActivity that is still open is finished first, so the new chat does
                        // not stack on an old one.
                        ChatCommonUtils.hideProgressDialog((DashboardActivity) mContext);
                        if (ChatActivity.activity != null) {
                            ChatActivity.activity.finish();
                        }
                        Intent intent = new Intent(mContext, ChatActivity.class);
                        intent.putExtra("friendsUserId", results.getId());
                        if (TextUtils.isEmpty(results.getLastname())) {
                            intent.putExtra("friendName", results.getFirstname());
                        } else {
                            intent.putExtra("friendName", results.getFirstname() + " " + results.getLastname());
                        }
                        intent.putExtra("friendImg", results.getProfilePhotoUrl());
                        intent.putExtra("friendsQBId", results.getQuickbloxUserId());
                        intent.putExtra("quickbloxDialog", qbChatDialog);
                        intent.putExtra("projectId", results.getTeamCodeId());
                        intent.putExtra("dialogType", mDialogType.name());
                        intent.putExtra("receiverId", results.getQuickbloxUserId());
                        // The same member details go into shared preferences as well as the intent
                        // extras, under the keys listed here.
                        sharedPref.setDataInPref("projectID", results.getTeamCodeId());
                        sharedPref.setDataInPref("OppQuickbloxId", results.getQuickbloxUserId());
                        if (TextUtils.isEmpty(results.getLastname())) {
                            sharedPref.setDataInPref("OppQuickbloxName", results.getFirstname());
                        } else {
                            sharedPref.setDataInPref("OppQuickbloxName", results.getFirstname() + " " + results.getLastname());
                        }
                        sharedPref.setDataInPref("OppQuickbloxPic", results.getProfilePhotoUrl());
                        mContext.startActivity(intent);

                    }

                    @Override
                    public void onError(QBResponseException errors) {
                        ChatCommonUtils.hideProgressDialog();
                        Log.e("QB Dialog", "onError: " + errors.getMessage());
                        Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });

            } else {

                Log.e("QB", "initQBDialog: QB Dialog not created chat service not loggedin");
                // After a successful login this method runs again. The login flag should then be
                // true, so the dialog-creation branch runs, with a fresh progress dialog, and the
                // type is fixed to PRIVATE.
                ChatHelper.getInstance().login(QBPreferences.getQbUser(), new QBEntityCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid, Bundle bundle) {
                        ChatCommonUtils.hideProgressDialog();
                        Log.d(TAG, "onSuccess: joined in adapter");
                        initQBDialog(results, QBDialogType.PRIVATE);
                    }

                    @Override
                    public void onError(QBResponseException e) {
                        ChatCommonUtils.hideProgressDialog();
                        Log.d(TAG, "onError: failed in adapter");
                        Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            // No network means no chat call; the user only sees the connectivity toast.
            ChatCommonUtils.hideProgressDialog();
            Toast.makeText(mContext, "" + mContext.getString(R.string.txt_internet_toast), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Compares the stored "userId" preference with the row's id, so the signed-in user cannot
     * change their own status. Otherwise the fragment gets the position, and deactivateMember or
     * activateMember is chosen from the current status.
     */
    private void setSelectItem(int position) {
        Results model = list.get(position);
        if (!sharedPref.getDataFromPref("userId").equalsIgnoreCase(list.get(position).getId())) {
            if (model.getStatus().equalsIgnoreCase("active")) {
                fragment.deactivateMember(position);
            } else {
                fragment.activateMember(position);
            }
            // Stores the same model back at its position before the list is redrawn.
            list.set(position, model);
            notifyDataSetChanged();
        } else {
            Toast.makeText(mContext, "Owner can't change its status", Toast.LENGTH_SHORT).show();
        }
    }

    class ViewHolder {
        @BindView(R.id.tvTitle)
        CustomTextView tvTitle;
        @BindView(R.id.tvSubtitle)
        CustomTextView tvSubtitle;
        @BindView(R.id.ivUserImage)
        ImageView ivUserImage;
        @BindView(R.id.ivUserImageText)
        ImageView ivUserImageText;
        int position;

        /**
         * Binding fills the annotated fields, and setTag lets getView get this holder back from a
         * recycled row.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
