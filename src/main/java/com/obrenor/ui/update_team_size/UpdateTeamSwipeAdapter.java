/*
 * Shows team members in a swipe-enabled list. Each row shows the name with the current search text
 * highlighted in red, the email, and a grey background for members who are not active. It also
 * shows either the member's photo or a round badge with their initials. Row count, items and row
 * views all come from list; filter rebuilds list from the full copy in listFilter and keeps the
 * search text for getView. initQBDialog opens a private chat with a member, logging in first if
 * needed. setSelectItem toggles a member's active state through the fragment in the dashboard
 * container, except for the signed-in user.
 */
package com.obrenor.ui.update_team_size;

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
import com.obrenor.ui.dashboard.DashboardActivity;
import com.obrenor.model.team_member_model.Results;
import com.obrenor.quickblox.ChatActivity;
import com.obrenor.quickblox.ChatCommonUtils;
import com.obrenor.quickblox.qbchat.ChatHelper;
import com.obrenor.quickblox.qbutils.QBPreferences;
import com.obrenor.widget.swipemenulistview.BaseSwipListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateTeamSwipeAdapter extends BaseSwipListAdapter {


    private static final String TAG = "Team Swipe Adapter";
    private Context mContext;
    private SharedPref sharedPref;
    /**
     * list is the same object passed in as members, so filter clears and refills the caller's list
     * too. listFilter is a separate copy made at construction and is what filter rebuilds from, so
     * members added to the caller's list later never reach it.
     */
    private List<Results> list, listFilter;
    /**
     * Lower-cased text from the last filter call, highlighted in each name by getView.
     */
    private String searchText = "";

    public UpdateTeamSwipeAdapter(Context context, List<Results> members, SharedPref sharedPref) {
        this.list = members;
        this.mContext = context;
        listFilter = new ArrayList<>();
        listFilter.addAll(members);
        this.sharedPref = sharedPref;
    }

    @Override
    public boolean getSwipEnableByPosition(int position) {
        return true;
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
        // The id is just the row position, so ids shift whenever filter changes the list.
        return position;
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

        /**
         * Position of the row this holder last showed, updated on each getView.
         */
        int position;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
            // The holder is stored as the view's tag so a recycled convertView can hand it back.
            v.setTag(this);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.row_team_members, null);
            holder = new ViewHolder(convertView);
        }
        // New and recycled rows alike read their holder back from the tag.
        holder = (ViewHolder) convertView.getTag();
        final Results member = list.get(position);


        holder.position = position;

        // The space is added only when there is a last name, so a first-name-only member gets no
        // trailing space before highlighting.
        if (TextUtils.isEmpty(member.getLastname())) {
            holder.tvTitle.setText(colorChange(member.getFirstname(), searchText));
        } else {
            holder.tvTitle.setText(colorChange(member.getFirstname() + " " + member.getLastname(), searchText));
        }
        holder.tvSubtitle.setText(member.getEmail());

        // getStatus must not be null. "active" in any letter case gives white; any other status
        // gives light grey.
        if (member.getStatus().equalsIgnoreCase("active")) {
            convertView.setBackgroundColor(Color.WHITE);
        } else {
            convertView.setBackgroundColor(Color.parseColor("#DCDCDC"));
        }

        // With no photo URL, the initials are the first letter of the first name plus the first
        // letter of the last name if there is one. For example, "Ann" and "lee" give "Al", drawn
        // as "AL" by toUpperCase. The first name must be non-empty because of charAt(0).
        if (member.getProfilePhotoUrl() == null || member.getProfilePhotoUrl().isEmpty()) {
            char firstChar = member.getFirstname().charAt(0);
            String letter;
            if (TextUtils.isEmpty(member.getLastname())) {
                letter = String.valueOf(firstChar);
            } else {
                char secondChar = member.getLastname().charAt(0);
                letter = "" + firstChar + secondChar;
            }
            int color = ContextCompat.getColor(mContext, R.color.blue_light);
            TextDrawable drawable_Circle = TextDrawable.builder().beginConfig()
                    .textColor(Color.WHITE)
                    .useFont(Typeface.DEFAULT)
                    .toUpperCase()
                    .endConfig()
                    .buildRound(letter, color);
            holder.ivUserImageText.setImageDrawable(drawable_Circle);

            // Rows are recycled, so each branch hides the other image view explicitly.
            holder.ivUserImage.setVisibility(View.GONE);
            holder.ivUserImageText.setVisibility(View.VISIBLE);
        } else {
            // The photo is fitted and centre-cropped, with user_new shown while loading and on
            // failure.
            Picasso.with(mContext)
                    .load(member.getProfilePhotoUrl())
                    .placeholder(R.drawable.user_new)
                    .error(R.drawable.user_new)
                    .fit().centerCrop()
                    .into(holder.ivUserImage);
            holder.ivUserImageText.setVisibility(View.GONE);
            holder.ivUserImage.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    // Filters the list by member name
    public void filter(String charText) {
        // The text is lower-cased with the default locale and stored, so later getView calls
        // highlight it.
        charText = charText.toLowerCase(Locale.getDefault());
        searchText = charText;
        list.clear();
        // Empty text restores every member from listFilter.
        if (charText.length() == 0) {
            list.addAll(listFilter);
            Log.e("size", "0000000000000000 " + list.size());

        } else {
            // Otherwise a member is kept when their lower-cased "first last" name contains the
            // text; for example, "n l" keeps "Ann Lee".
            for (Results member : listFilter) {
                String firstedLastName;
                if (TextUtils.isEmpty(member.getLastname())) {
                    firstedLastName = member.getFirstname();
                } else {
                    firstedLastName = member.getFirstname() + " " + member.getLastname();
                }
                if (firstedLastName.toLowerCase(Locale.getDefault()).contains(charText.toLowerCase())) {
                    list.add(member);
                }
            }
        }
        // Tells the list view to redraw with the new contents.
        notifyDataSetChanged();
    }


    /**
     * Pattern.quote makes the search text literal, so "." or "(" match only themselves, and
     * CASE_INSENSITIVE lets "an" match "An". Each match gets a red span. For example, "Banana"
     * searched with "an" gets spans at 1–3 and 3–5.
     */
    public SpannableStringBuilder colorChange(String str, String searchingText) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(str);
        Pattern p = Pattern.compile(Pattern.quote(searchingText), Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str); // get a matcher object
        while (m.find()) {
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#C82535")), m.start(), m.end(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannable;

    }

    /**
     * Checks the network first; when offline it hides the progress dialog and shows the internet
     * toast instead.
     */
    private void initQBDialog(final Results member, final QBDialogType dialogType) {
        if (ChatCommonUtils.isNetworkAvailable(mContext)) {
            ChatCommonUtils.showProgressDialog(mContext);

            // When logged in, the member's QuickBlox id is parsed as an int, so it must be
            // numeric. It becomes the single occupant of the new dialog. The dialog type is always
            // PRIVATE; dialogType is only passed on as an intent extra.
            if (QBChatService.getInstance().isLoggedIn()) {
                int oppId = Integer.parseInt(member.getQuickbloxUserId());
                Log.d(TAG, "oppId : " + oppId);
                List<Integer> occupantIdsList = new ArrayList<>();
                occupantIdsList.add(oppId);
                QBChatDialog chatDialog = new QBChatDialog();
                chatDialog.setType(QBDialogType.PRIVATE);
                chatDialog.setOccupantsIds(occupantIdsList);

                QBRestChatService.createChatDialog(chatDialog).performAsync(new QBEntityCallback<QBChatDialog>() {
                    @Override
                    public void onSuccess(QBChatDialog resultDialog, Bundle params) {
                        Log.e("QB Dialog", "onSuccess: ");
                        // This casts mContext to DashboardActivity, so the adapter must be built
                        // with that activity.
                        ChatCommonUtils.hideProgressDialog((DashboardActivity) mContext);
                        // Any chat screen still open through the static ChatActivity.activity is
                        // finished, so the new chat replaces it.
                        if (ChatActivity.activity != null) {
                            ChatActivity.activity.finish();
                        }
                        Intent intent = new Intent(mContext, ChatActivity.class);
                        intent.putExtra("friendsUserId", member.getId());
                        if (TextUtils.isEmpty(member.getLastname())) {
                            intent.putExtra("friendName", member.getFirstname());
                        } else {
                            intent.putExtra("friendName", member.getFirstname() + " " + member.getLastname());
                        }
                        intent.putExtra("friendImg", member.getProfilePhotoUrl());
                        intent.putExtra("friendsQBId", member.getQuickbloxUserId());
                        intent.putExtra("quickbloxDialog", resultDialog);
                        intent.putExtra("projectId", member.getTeamCodeId());
                        intent.putExtra("dialogType", dialogType.name());
                        intent.putExtra("receiverId", member.getQuickbloxUserId());

                        // The same partner details are also saved in shared preferences under
                        // fixed keys.
                        sharedPref.setDataInPref("projectID", member.getTeamCodeId());
                        sharedPref.setDataInPref("OppQuickbloxId", member.getQuickbloxUserId());

                        if (TextUtils.isEmpty(member.getLastname())) {
                            sharedPref.setDataInPref("OppQuickbloxName", member.getFirstname());
                        } else {
                            sharedPref.setDataInPref("OppQuickbloxName", member.getFirstname() + " " + member.getLastname());
                        }
                        sharedPref.setDataInPref("OppQuickbloxPic", member.getProfilePhotoUrl());

                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onError(QBResponseException errors) {
                        ChatCommonUtils.hideProgressDialog();
                        Log.e("QB Dialog", "onError: " + errors.getMessage());
                    }
                });
            } else {
                Log.e("QB", "initQBDialog: QB Dialog not created chat service not loggedin");
                // When not logged in, logs in with the stored user and, on success, calls
                // initQBDialog again with PRIVATE. The progress dialog is hidden first and shown
                // again by the retry.
                ChatHelper.getInstance().login(QBPreferences.getQbUser(), new QBEntityCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid, Bundle bundle) {
                        ChatCommonUtils.hideProgressDialog();
                        Log.d(TAG, "onSuccess: joined in adapter");
                        initQBDialog(member, QBDialogType.PRIVATE);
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
            ChatCommonUtils.hideProgressDialog();
            Toast.makeText(mContext, "" + mContext.getString(R.string.txt_internet_toast), Toast.LENGTH_SHORT).show();
        }
    }

    private void setSelectItem(int position) {
        Results member = list.get(position);
        // The signed-in user's stored "userId" is compared with the member id ignoring case; the
        // owner only gets a toast.
        if (!sharedPref.getDataFromPref("userId").equalsIgnoreCase(list.get(position).getId())) {
            // An active member is deactivated and any other member is activated through the
            // UpgradeTeamFragment in R.id.container. This needs mContext to be a DashboardActivity
            // with that fragment in the container.
            if (member.getStatus().equalsIgnoreCase("active")) {
                ((UpgradeTeamFragment) ((DashboardActivity) mContext).getSupportFragmentManager().findFragmentById(R.id.container)).deactivateMember(position);
            } else {
                ((UpgradeTeamFragment) ((DashboardActivity) mContext).getSupportFragmentManager().findFragmentById(R.id.container)).activateMember(position);
            }
            // Puts the same member object back at its position, then refreshes the list so the row
            // redraws.
            list.set(position, member);
            notifyDataSetChanged();
        } else {
            Toast.makeText(mContext, "Owner can't change its status", Toast.LENGTH_SHORT).show();
        }
    }

}
