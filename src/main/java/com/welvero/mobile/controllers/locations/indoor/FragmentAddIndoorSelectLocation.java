/*
 * First step of the indoor device flow: lists the locations that ActivityAddIndoorDeviceVert
 * collected and lets the user pick one. The adapter reads parentActivity.locations on each count
 * and bind, so rows reflect whatever the activity built in onCreate. Row clicks go to
 * LocationSelectClickListener with the row position, and the card click goes to ClickAction with
 * mode 2.
 */
package com.welvero.mobile.controllers.locations.indoor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvero.mobile.Application;
import com.welvero.mobile.databinding.AdminLocationNameAdapterBinding;
import com.welvero.mobile.databinding.FragmentSelectLocationsCreateBinding;
import com.welvero.mobile.utils.SpacesItemDecoration;

public class FragmentAddIndoorSelectLocation extends Fragment {
	public Activity hostActivity;
	public ActivityAddIndoorDeviceVert parentActivity;

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		// The cast requires the host to be ActivityAddIndoorDeviceVert; any other host throws
		// ClassCastException on attach.
		parentActivity = (ActivityAddIndoorDeviceVert) requireActivity();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
	              @Nullable Bundle savedInstanceState) {
		if (container != null) {
			container.removeAllViews();
		}
		FragmentSelectLocationsCreateBinding binding = FragmentSelectLocationsCreateBinding.inflate(inflater, container);
		View parentLayout = binding.getRoot().getRootView();
		if (requireActivity() != null) {
			hostActivity = requireActivity();
		} else {
			hostActivity = Application.instance.currentActivity;
		}
		binding.imageView.setVisibility(View.GONE);
		// Rows are spaced by 5 dp converted to pixels.
		binding.locationsList.addItemDecoration(new SpacesItemDecoration(com.fasterxml.jackson.databind.AppHelpers.dpToPx(5)));
		binding.locationsList.setAdapter(new LocationAdapter());
		binding.cardView.setOnClickListener(new com.google.android.material.datepicker.ClickAction(this, 2));
		return parentLayout;
	}

	/**
	 * Each of these lifecycle overrides only sets the called flag and does nothing else.
	 */
	@Override
	public void onDestroy() {
		called = true;
	}

	@Override
	public void onDetach() {
		called = true;
	}

	@Override
	public void onPause() {
		called = true;
	}

	@Override
	public void onResume() {
		called = true;
	}

	@Override
	public void onStart() {
		called = true;
	}

	@Override
	public void onViewCreated(@NonNull View view) {
	}

	/**
	 * The adapter keeps no copy of the activity's list, so later changes to that list show only
	 * after a RecyclerView notify call.
	 */
	public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.MyViewHolder> {
		public final FragmentAddIndoorSelectLocation fragment = FragmentAddIndoorSelectLocation.this;

		@Override
		public int getItemCount() {
			return parentActivity.locations.size();
		}

		@Override
		public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
			String locationName = parentActivity.locations.get(position).getLocationName();
			SpannableString content = new SpannableString(locationName);
			// 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the underline spans the whole name from
			// 0 to its length.
			content.setSpan(new UnderlineSpan(), 0, locationName.length(), 33);
			myViewHolder.binding.nameText.setText(content);
			// A new listener is set on every bind, so a recycled row always carries the position
			// it was last bound to.
			myViewHolder.binding.cardView.setOnClickListener(new LocationSelectClickListener(this, myViewHolder, position));
		}

		@NonNull
		@Override
		public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			AdminLocationNameAdapterBinding binding = AdminLocationNameAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
			MyViewHolder holder = new MyViewHolder(binding.getRoot());
			holder.binding = binding;
			return holder;
		}

		/**
		 * binding is assigned right after construction in onCreateViewHolder, so it is null only
		 * inside the constructor.
		 */
		public static class MyViewHolder extends RecyclerView.ViewHolder {
			public AdminLocationNameAdapterBinding binding;

			public MyViewHolder(View itemView) {
				super(itemView);
			}
		}
	}
}
