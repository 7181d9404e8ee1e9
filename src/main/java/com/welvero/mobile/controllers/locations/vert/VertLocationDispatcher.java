/*
 * Routes two kinds of callbacks for the vertical-location screens through one object whose mode
 * field picks the target type. As an activity-result callback, it reads the result code and the
 * "option", "macAddress" and "password" extras, then calls onRoomSelected, onSaveRequested or
 * onReset on the target activity's current fragment. As a menu click listener, it marks the
 * clicked row, looks up a block and either removes it at once or asks for confirmation in a yes/no
 * dialog. Each method has a create branch and an update branch with matching logic, and mode must
 * match the target's real type or the casts throw ClassCastException.
 */
package com.welvero.mobile.controllers.locations.vert;

import com.welvero.mobile.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;

import com.welvero.mobile.models.locations.DtoLocationBlockModel;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenuItem;

import java.util.Objects;

public final class VertLocationDispatcher implements OnMenuItemClickListener, ActivityResultCallback {
	// Selects which kind of object target is and which branch handles the callback.
	public final int mode;
	/**
	 * Holds a create or update activity, or a create or update blocks adapter, depending on mode
	 * and on which callback is used.
	 */
	public final Object target;

	/**
	 * Nothing is checked here; a wrong target and mode pairing only fails when a callback casts
	 * target.
	 */
	public VertLocationDispatcher(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public void onActivityResult(Object result) {
		int mode = this.mode;
		// The callback's raw Object is cast, so it must be registered for ActivityResult values.
		ActivityResult activityResult = (ActivityResult) result;
		switch (mode) {
			case 2: {
				ActivityCreateVertLocation activity = (ActivityCreateVertLocation) target;
				// With no current fragment, the result is dropped and no listener method runs.
				if (activity.currentFragment != null) {
					if (activityResult.getResultCode() == Activity.RESULT_OK) {
						Intent data = activityResult.getData();
						if (data != null) {
							String token = data.getStringExtra("option");
							// Objects.equals tolerates a missing "option" extra: null is not "QR",
							// so it takes the else branch and calls onRoomSelected("", "", true).
							if (Objects.equals(token, "QR")) {
								String macAddress = data.getStringExtra("macAddress");
								String password = data.getStringExtra("password");
								// Both extras must be non-null and non-empty; for example, a MAC
								// present with password "" falls back to onSaveRequested.
								if (macAddress != null && !macAddress.isEmpty() && password != null && !password.isEmpty()) {
									((ActivityCreateVertLocation.OnVertCreateListenerActivity) activity.currentFragment).onRoomSelected(macAddress, password, false);
								} else {
									((ActivityCreateVertLocation.OnVertCreateListenerActivity) activity.currentFragment).onSaveRequested();
								}
							} else {
								((ActivityCreateVertLocation.OnVertCreateListenerActivity) activity.currentFragment).onRoomSelected("", "", true);
							}
						} else {
							((ActivityCreateVertLocation.OnVertCreateListenerActivity) activity.currentFragment).onSaveRequested();
						}
					} else {
						((ActivityCreateVertLocation.OnVertCreateListenerActivity) activity.currentFragment).onReset();
					}
				}
				return;
			}
			default: {
				// Every mode other than 2, including 0, is treated as an update activity.
				ActivityUpdateVertLocation activity = (ActivityUpdateVertLocation) target;
				if (activity.currentFragment != null) {
					if (activityResult.getResultCode() == Activity.RESULT_OK) {
						Intent data = activityResult.getData();
						if (data != null) {
							String token = data.getStringExtra("option");
							if (Objects.equals(token, "QR")) {
								String macAddress = data.getStringExtra("macAddress");
								String password = data.getStringExtra("password");
								if (macAddress != null && !macAddress.isEmpty() && password != null && !password.isEmpty()) {
									((ActivityUpdateVertLocation.OnVertUpdateListenerActivity) activity.currentFragment).onRoomSelected(macAddress, password, false);
								} else {
									((ActivityUpdateVertLocation.OnVertUpdateListenerActivity) activity.currentFragment).onSaveRequested();
								}
							} else {
								((ActivityUpdateVertLocation.OnVertUpdateListenerActivity) activity.currentFragment).onRoomSelected("", "", true);
							}
						} else {
							((ActivityUpdateVertLocation.OnVertUpdateListenerActivity) activity.currentFragment).onSaveRequested();
						}
					} else {
						((ActivityUpdateVertLocation.OnVertUpdateListenerActivity) activity.currentFragment).onReset();
					}
				}
				return;
			}
		}
	}

	@Override
	public void onItemClick(int position, Object item) {
		int mode = this.mode;
		PowerMenuItem powerMenuItem = (PowerMenuItem) item;
		switch (mode) {
			case 0: {
				FragmentCreateVertBlocks.BlocksAdapter adapter = (FragmentCreateVertBlocks.BlocksAdapter) target;
				FragmentCreateVertBlocks fragment = adapter.owner;
				// The clicked menu row is marked selected before the block is handled.
				fragment.powerMenu.adapter.setSelectedPosition(position);
				// The block comes from the fragment's stored holderPosition, not from the menu
				// position; an out-of-range index makes get throw.
				DtoLocationBlockModel block = fragment.locationActivity.location.getLocation_blocks().get(fragment.holderPosition);
				int statusValue = FragmentCreateVertBlocks.getBlockStatus(block);
				// A status of 0 removes the block immediately with no dialog.
				if (statusValue == 0) {
					fragment.blocksAdapter.removeBlock(block);
				} else {
					String message = fragment.activity.getResources().getString(R.string.block_delete_confirm);
					final Dialog dialog = new Dialog(fragment.activity);
					// Feature 1 is Window.FEATURE_NO_TITLE, so the dialog has no title bar.
					dialog.requestWindowFeature(1);
					dialog.setCanceledOnTouchOutside(false);
					// Together with the previous line, this leaves the two buttons as the only way
					// to close the dialog.
					dialog.setCancelable(false);
					ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(fragment.activity, R.color.black_text));
					if (com.fasterxml.jackson.databind.AppHelpers.dialogWindow(200, R.layout.dialog_message_yes_no, dialog, colorDrawable) != null) {
						// The window layout is applied only when dialogWindow returns non-null.
						com.fasterxml.jackson.databind.AppHelpers.setWindowLayout(-1, -1, dialog, colorDrawable);
					}
					((TextView) dialog.findViewById(R.id.dialogMessageText)).setText(message);
					final Button confirmButton = dialog.findViewById(R.id.yesButton);
					Button closeButton = dialog.findViewById(R.id.noButton);
					// The confirm action is delegated to VertClickHandler with the adapter, block
					// and dialog.
					confirmButton.setOnClickListener(new VertClickHandler(adapter, block, dialog, 1));
					closeButton.setOnClickListener(new DialogDismissClickListener(dialog, 3));
					dialog.show();
				}
				// The menu closes on both paths, while any confirmation dialog stays open.
				fragment.powerMenu.dismiss();
				return;
			}
			default: {
				FragmentUpdateVertBlocks.BlocksAdapter adapter = (FragmentUpdateVertBlocks.BlocksAdapter) target;
				FragmentUpdateVertBlocks fragment = adapter.owner;
				fragment.powerMenu.adapter.setSelectedPosition(position);
				// The update branch indexes the block list with selectedPosition instead of
				// holderPosition.
				DtoLocationBlockModel block = fragment.locationActivity.location.getLocation_blocks().get(fragment.selectedPosition);
				int statusValue = FragmentUpdateVertBlocks.getBlockStatus(block);
				if (statusValue == 0) {
					fragment.adapter.removeBlock(block);
				} else {
					// The block number is saved on the fragment only when a confirmation dialog
					// will be shown.
					fragment.spareText = block.getBlock_num();
					// If the location activity already has this block number, the reset prompt is
					// shown; otherwise the delete prompt is shown.
					String message = !fragment.locationActivity.hasBlock(block.getBlock_num()) ? fragment.getString(R.string.block_delete_confirm) : fragment.getString(R.string.block_reset_confirm);
					final Dialog dialog = new Dialog(fragment.activity);
					dialog.requestWindowFeature(1);
					dialog.setCanceledOnTouchOutside(false);
					dialog.setCancelable(false);
					ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(fragment.activity, R.color.black_text));
					if (com.fasterxml.jackson.databind.AppHelpers.dialogWindow(200, R.layout.dialog_message_yes_no, dialog, colorDrawable) != null) {
						com.fasterxml.jackson.databind.AppHelpers.setWindowLayout(-1, -1, dialog, colorDrawable);
					}
					((TextView) dialog.findViewById(R.id.dialogMessageText)).setText(message);
					final Button confirmButton = dialog.findViewById(R.id.yesButton);
					Button closeButton = dialog.findViewById(R.id.noButton);
					// This uses a different VertClickHandler constructor than the create branch:
					// the dialog comes before the block, and the trailing int differs.
					confirmButton.setOnClickListener(new VertClickHandler(adapter, dialog, block, 8));
					closeButton.setOnClickListener(new DialogDismissClickListener(dialog, 9));
					dialog.show();
				}
				fragment.powerMenu.dismiss();
				return;
			}
		}
	}
}
