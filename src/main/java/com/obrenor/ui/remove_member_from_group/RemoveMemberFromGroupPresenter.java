/*
 * Declares the presenter operations the activity calls: removing a member, removing the caller
 * themselves, and deleting the whole group.
 */
package com.obrenor.ui.remove_member_from_group;

import com.app.general.base.usecase.BaseUseCase;

public interface RemoveMemberFromGroupPresenter extends BaseUseCase
{
   void callApiOfRemoveMemberFromGroup( String userId, String removeUserId, String groupId, String groupName );

   void callApiOfRemoveMeFromGroup( String userId, String removeUserId, String groupId, String groupName );

   void callDeleteGroup( String adminId, String groupId, String teamCode );
}
