/*
 * Lists the members of a group chat in a swipe list and lets the current user remove other
 * members, rename the group or delete it. onCreate reads the group name and member list from the
 * launching intent. Swiping a row and tapping its delete item sends a removal request to the
 * presenter. Its success callback, returnGroupAfterRemoveMember, drops the row locally and sets
 * isCallApi. After that, pressing back rebuilds a chat dialog from the remaining members and
 * returns it as RESULT_OK instead of simply closing. The toolbar's tvButton2 asks the presenter to
 * delete the whole group.
 */
package com.obrenor.ui.remove_member_from_group;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.general.views.CustomEditView1;
import com.app.general.views.CustomTextView;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;
import com.obrenor.R;
import com.obrenor.adapter.RemoveGroupFromMemberSwipeAdapter;
import com.obrenor.base.BaseActivity;
import com.obrenor.global.CommonUtils;
import com.obrenor.model.remove_member_from_group.Result;
import com.obrenor.quickblox.ChatActivity;
import com.obrenor.quickblox.ChatCommonUtils;
import com.obrenor.quickblox.model.EventUserData;
import com.obrenor.quickblox.qbchat.ChatHelper;
import com.obrenor.ui.subscription_free_trial.SubscriptionFreeTrialActivity;
import com.obrenor.ui.subscription_renew.SubscriptionRenewActivity;
import com.obrenor.widget.swipemenulistview.SwipeMenu;
import com.obrenor.widget.swipemenulistview.SwipeMenuCreator;
import com.obrenor.widget.swipemenulistview.SwipeMenuItem;
import com.obrenor.widget.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;

public class RemoveMemberFromGroupActivity extends BaseActivity implements RemoveMemberFromGroupView
{

   private static final String TAG = RemoveMemberFromGroupActivity.class.getSimpleName();

   @BindView(R.id.ivBack)
   ImageView ivBack;

   @BindView(R.id.tvToolbarLeftTitle)
   CustomTextView tvToolbarLeftTitle;

   @BindView(R.id.tvToolbarTitle)
   CustomTextView tvToolbarTitle;

   @BindView(R.id.tvButton2)
   CustomTextView tvButton2;

   @BindView(R.id.ivToolbarButton2)
   ImageView ivToolbarButton2;

   @BindView(R.id.toolbar)
   Toolbar toolbar;

   @BindView(R.id.swipeMenuListView)
   SwipeMenuListView swipeMenuListView;

   @BindView(R.id.coordinatorLayout)
   CoordinatorLayout coordinatorLayout;

   @BindView(R.id.etGroupName)
   CustomEditView1 etGroupName;

   private RemoveGroupFromMemberSwipeAdapter adapter;
   private RemoveMemberFromGroupPresenter removeMemberFromGroupPresenter;
   /**
    * Quickblox id of the member whose removal was last requested. The success callback matches
    * rows against it, so it must be set before the presenter call.
    */
   private String removeQBId;
   /**
    * Becomes true after the first successful removal and is never reset. onBackPressed reads it to
    * decide whether to return a rebuilt dialog.
    */
   private boolean isCallApi = false;
   /**
    * Replaced in onCreate by the list from the intent. The adapter wraps that same object, so
    * removing rows from it and calling notifyDataSetChanged updates the screen.
    */
   private ArrayList<EventUserData> groupChatMemberList = new ArrayList<>();
   private String groupName = "";
   /**
    * Built in initQBDialogGroup and read later in the asynchronous onSuccess callback, which is
    * why it is a field rather than a local.
    */
   private ArrayList<QBUser> occupantsQB;


   @Override
   protected void onCreate( Bundle savedInstanceState )
   {
      super.onCreate( savedInstanceState );
      setContentView( R.layout.activity_remove_member_from_group );
      ButterKnife.bind( this );

      tvToolbarTitle.setText("Group Members");

     // Both extras are required, because the log loop, the adapter and setSelection all read them
     // directly.
     groupName =  getIntent().getStringExtra("GroupName");
     groupChatMemberList = getIntent().getParcelableArrayListExtra("groupChatMemberList");

      for (int i = 0; i < groupChatMemberList.size(); i++) {
         Log.d(TAG,"Added Users Detail : "+groupChatMemberList.get(i).getQuickbloxId());
      }


      removeMemberFromGroupPresenter = new RemoveMemberFromGroupPresenterImpl( this );
      // The adapter shares groupChatMemberList instead of copying it, so later removals from that
      // list show up in the list view.
      adapter = new RemoveGroupFromMemberSwipeAdapter( RemoveMemberFromGroupActivity.this,groupChatMemberList );
      swipeMenuListView.setAdapter( adapter );
      adapter.notifyDataSetChanged();

      etGroupName.setText(groupName);
      // Puts the cursor after the last character of the prefilled name.
      etGroupName.setSelection(groupName.length());

      initSwipeMenu();
   }

   /*WHEN USER SWIPE THE LEFT OR RIGHT SIDE FOR REMOVE IT*/
   private void initSwipeMenu()
   {
      // Each swipe menu gets a single red delete item 90 dp wide, converted to pixels. Being the
      // only item, it always arrives below as index 0.
      SwipeMenuCreator creator = new SwipeMenuCreator()
      {
         @Override
         public void create( SwipeMenu menu )
         {
            SwipeMenuItem deleteItem = new SwipeMenuItem( getApplicationContext() );
            deleteItem.setBackground( R.color.red_light );
            deleteItem.setWidth( CommonUtils.dp2px(RemoveMemberFromGroupActivity.this, 90) );
            deleteItem.setIcon( R.drawable.swipe_delete );
            menu.addMenuItem( deleteItem );
         }
      };
      swipeMenuListView.setMenuCreator( creator );
      swipeMenuListView.setCloseInterpolator( new BounceInterpolator() );
      swipeMenuListView.setOnMenuItemClickListener( new SwipeMenuListView.OnMenuItemClickListener()
      {
         @SuppressLint ( "LongLogTag" )
         @Override
         public boolean onMenuItemClick( int position, SwipeMenu menu, int index )
         {
            switch ( index )
            {
               case 0:
                  EventUserData eventUserData = groupChatMemberList.get( position );
                  Log.e(TAG, "USER_QUICKBLOX_ID : " +
                          sharedPref.getDataFromPref("userQuickbloxId"));
                  Log.e(TAG, "QUICKBLOX_ID : " + eventUserData.getQuickbloxId());
                  Log.e(TAG, "ID : " + eventUserData.getDatabaseId());
                  Log.e(TAG, "Group_ID : " + sharedPref.getDataFromPref("groupId"));
                  // Ids are compared ignoring case. The current user's own row shows a toast
                  // instead of being removed.
                  if(sharedPref.getDataFromPref("userQuickbloxId").equalsIgnoreCase( eventUserData.getQuickbloxId() )){
                     //The current user can't remove themselves.
                     Toast.makeText( RemoveMemberFromGroupActivity.this, "Use are not leave group", Toast.LENGTH_SHORT ).show();
                  }else
                  {
                     //Remove User Which Are Selected.
                     removeQBId = eventUserData.getQuickbloxId();


                     // The trimmed group name goes with every removal request, so an empty or
                     // all-space name blocks the removal.
                     if(etGroupName.getText().toString().trim().isEmpty()){
                        Toast.makeText( RemoveMemberFromGroupActivity.this,"Please enter group name", Toast.LENGTH_SHORT ).show();
                     }else {
                        // Sends the current user's id, the removed member's Quickblox id, the
                        // stored group id and the trimmed name. On success the presenter calls
                        // returnGroupAfterRemoveMember.
                        removeMemberFromGroupPresenter.callApiOfRemoveMemberFromGroup( sharedPref.getDataFromPref( "userId" ),
                                eventUserData.getQuickbloxId(), sharedPref.getDataFromPref( "groupId" ),
                                etGroupName.getText().toString().trim() );
                     }
                  }
                  break;
            }
            return false;
         }
      } );
   }

   @Override
   protected View getSnackbarAnchorView()
   {
      return null;
   }

   @Override
   public void onNetworkConnected()
   {

   }

   @OnClick( { R.id.ivBack,R.id.tvButton2} )
   public void onClick( View view )
   {
      switch ( view.getId() )
      {
         case R.id.ivBack:
            onBackPressed();
            break;
         case R.id.tvButton2:
            // Deletes the whole group using the stored user id, group id and team code. The
            // outcome arrives in onGroupDeletedSuccess or onGroupDeletedFailure.
            removeMemberFromGroupPresenter.callDeleteGroup( sharedPref.getDataFromPref( "userId" ), sharedPref.getDataFromPref( "groupId" ), sharedPref.getDataFromPref( "teamCode" ) );
            break;
      }
   }

   @Override
   public void onBackPressed()
   {
      // Once any removal has succeeded, the caller should receive the updated dialog, so back does
      // not close the screen directly. initQBDialogGroup finishes the activity itself.
      if ( isCallApi )
      {
         initQBDialogGroup();
      } else
      {
         super.onBackPressed();
      }
   }

   @Override
   public void onSessionCreated( boolean success )
   {

   }

   /*WHEN USER REMOVE OTHER USER THEN API CALL IS PERFMOED WITH REQUEST & SUCCESS IS RETURN BACK*/
   @Override
   public void returnGroupAfterRemoveMember( Result result )
   {
      isCallApi = true;
      // The trimmed name is saved to prefs here, and initQBDialogGroup later reads it back as the
      // result's eventName.
      sharedPref.setDataInPref( "groupName", etGroupName.getText().toString().trim() );
      //Remove user which are clicked!!!!
      for (int i = 0; i < groupChatMemberList.size(); i++) {
         // Every row whose Quickblox id equals removeQBId, ignoring case, is taken out of the
         // shared list.
         if(removeQBId.equalsIgnoreCase(groupChatMemberList.get(i).getQuickbloxId())){
            groupChatMemberList.remove(i);
         }
      }
      adapter.notifyDataSetChanged();
   }

   @Override
   public void onGroupDeletedSuccess( String message )
   {
      Toast.makeText( this, message, Toast.LENGTH_SHORT ).show();
      // ChatActivity.activity is a static reference. When it is set, that chat screen is closed
      // together with this one.
      if ( ChatActivity.activity != null )
         ChatActivity.activity.finish();
      finish();
   }

   @Override
   public void onGroupDeletedFailure( String message )
   {
   }

   /*REBUILD THE CHAT DIALOG WITH THE REMAINING MEMBERS AND RETURN IT AS THE RESULT*/
   private void initQBDialogGroup()
   {

      // The progress dialog is hidden in both callbacks below and in the not-logged-in branch.
      ChatCommonUtils.showProgressDialog( RemoveMemberFromGroupActivity.this );

      // Rebuilding needs a logged-in chat session. Without one the screen shows a toast and
      // finishes without setting a result.
      if ( QBChatService.getInstance().isLoggedIn() )
      {
         occupantsQB = new ArrayList<>();

         // Builds one QBUser per remaining member. Integer.parseInt throws NumberFormatException
         // if an id string is not numeric.
         for (int i = 0; i < groupChatMemberList.size(); i++) {
            QBUser qbUser = new QBUser();
            qbUser.setId(Integer.parseInt(groupChatMemberList.get(i).getDatabaseId()));
            qbUser.setId(Integer.parseInt(groupChatMemberList.get(i).getQuickbloxId()));
            // The full name is first and last name joined by a space, and the photo value is
            // carried in the external id.
            qbUser.setFullName(groupChatMemberList.get(i).getQuickbloxFirstName() + " " + groupChatMemberList.get(i).getQuickbloxLastName());
            qbUser.setExternalId(groupChatMemberList.get(i).getQuickbloxPhoto());
            occupantsQB.add(qbUser);
         }

         if ( occupantsQB != null && !occupantsQB.isEmpty() )
         {
            Log.d("QB", "initQBDialog: " + occupantsQB.toString());
            // Creation runs asynchronously. The result is set and the screen closed only inside
            // onSuccess.
            ChatHelper.getInstance().createDialogWithSelectedUsers( occupantsQB, new QBEntityCallback<QBChatDialog>()
            {
               @Override
               public void onSuccess( QBChatDialog dialog, Bundle args )
               {
                  ChatCommonUtils.hideProgressDialog();

                  // The new dialog's id and room JID are overwritten with the stored group's
                  // values, so the returned dialog points at the existing group.
                  dialog.setDialogId( sharedPref.getDataFromPref( "groupId" ) );
                  dialog.setRoomJid( sharedPref.getDataFromPref( "groupRoomId" ) );

                  // The caller receives the group id, the rebuilt occupants, the saved name, the
                  // dialog and the trimmed member list.
                  Intent intent = new Intent();
                  intent.putExtra( "eventId", sharedPref.getDataFromPref( "groupId" ) );
                  intent.putExtra( "eventParticipantsId", occupantsQB );
                  intent.putExtra( "eventName", sharedPref.getDataFromPref( "groupName" ) );
                      intent.putExtra( "eventImage", "" );
                  intent.putExtra( "quickbloxDialog", dialog );
                  intent.putExtra("groupChatMemberList",groupChatMemberList);
                  setResult( Activity.RESULT_OK, intent );
                  finish();
               }

               @Override
               public void onError( QBResponseException e )
               {
                  ChatCommonUtils.hideProgressDialog();
                  // On failure the screen stays open and no result is set, so the user can press
                  // back again to retry.
                  Toast.makeText( RemoveMemberFromGroupActivity.this, "Something went wrong", Toast.LENGTH_SHORT ).show();
               }
            } );

         }
      }
      else
      {
         ChatCommonUtils.hideProgressDialog();
         Toast.makeText( RemoveMemberFromGroupActivity.this, "Something went wrong", Toast.LENGTH_SHORT ).show();
         finish();
      }

   }

   @Override
   public void onSubscriptionExpire( String planAmount )
   {
      // Opens the renewal screen with the plan amount and does not finish this screen.
      Intent intentReNew = new Intent(RemoveMemberFromGroupActivity.this,SubscriptionRenewActivity.class);
      intentReNew.putExtra("planAmount",planAmount);
      startActivity(intentReNew);
   }

   @Override
   public void onFreeTrialExpire() {
      Intent intentFreeTrial = new Intent(RemoveMemberFromGroupActivity.this,SubscriptionFreeTrialActivity.class);
      startActivity(intentFreeTrial);
   }
}
