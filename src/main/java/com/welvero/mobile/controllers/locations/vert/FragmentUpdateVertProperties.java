/*
 * Shows and edits the properties of a location held by the host ActivityUpdateVertLocation: its
 * name, two co-administrator emails, and a country, state and district picked from three linked
 * spinners. onCreateView binds the views and copies the location into the form. It puts the two
 * admin slots that are not the current user into the two email fields and preselects spinner
 * entries by matching the stored names. loadStates and loadDistricts refill the lower spinners
 * from shared country data, replacing the states and districts lists as they go. Saving validates
 * in a fixed order, writes the values back into vertActivity.location and asks the activity for
 * fragment 1, while delete and leave open modal dialogs guarded by clickEnabled and
 * vertActivity.busy.
 */
package com.welvero.mobile.controllers.locations.vert;

import com.welvero.mobile.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.Application;
import com.welvero.mobile.controllers.locations.diafonbox.SpecialCharacterFilter;
import com.welvero.mobile.databinding.FragmentVertUpdatePropertiesLocationBinding;
import com.welvero.mobile.models.app.CountriesDetail;
import com.welvero.mobile.models.app.CountryDetailModel;
import com.welvero.mobile.models.app.CountryDistrictsModel;
import com.welvero.mobile.models.app.CountryListModel;
import com.welvero.mobile.models.app.CountryModel;
import com.welvero.mobile.models.app.CountryStatesModel;
import com.welvero.mobile.models.locations.DtoLocationAdminModel;
import com.welvero.mobile.models.locations.DtoLocationAdminsModel;
import com.welvero.mobile.models.locations.DtoLocationPositionModel;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the click listener for the six views registered in onCreateView, so all their clicks run
 * through the single id switch in onClick.
 */
public class FragmentUpdateVertProperties extends Fragment implements View.OnClickListener {

	/**
	 * Set in onAttach and read throughout; its location field is the object being edited, and busy
	 * gates the save, delete and leave actions.
	 */
	public ActivityUpdateVertLocation vertActivity;
	public FragmentVertUpdatePropertiesLocationBinding binding;
	public Snackbar snackbar;
	/**
	 * Applied to the location name field in onCreateView as its only input filter.
	 */
	public final SpecialCharacterFilter inputFilter = new SpecialCharacterFilter(7);

	public Activity hostActivity;
	/**
	 * Both models come from the MyUtils singleton in onCreateView. countryListModel supplies the
	 * country spinner entries, and countriesDetail supplies the per-country states that loadStates
	 * looks up by id.
	 */
	public CountryListModel countryListModel;
	public CountriesDetail countriesDetail;
	/**
	 * Raw lists of CountryModel, CountryStatesModel and CountryDistrictsModel in spinner order.
	 * states and districts are replaced whenever loadStates or loadDistricts runs.
	 */
	public List countries = new ArrayList<>();
	public List states = new ArrayList<>();
	public List districts = new ArrayList<>();

	/**
	 * Taken from vertActivity.location in onCreateView and modified in place on save before being
	 * set back on the location.
	 */
	public DtoLocationAdminsModel locationAdmins;
	public DtoLocationPositionModel locationPosition;
	/**
	 * Positions in countries, states and districts. They start at 0, are set by name matching in
	 * onCreateView, and are read on save to pick the names written into locationPosition.
	 */
	public int selectedCountryIndex = 0;
	public int selectedStateIndex = 0;
	public int selectedDistrictIndex = 0;

	public String currentUserEmail;
	/**
	 * Refer to the first and second email field, not to slots admin2 and admin3. For example, when
	 * the current user is admin2, admin2Accepted reflects admin1's accept flag.
	 */
	public boolean admin2Accepted = false;
	public boolean admin3Accepted = false;
	public boolean adminsLoaded = false;

	/**
	 * Cleared when save, delete or leave starts, so a second tap is ignored until something sets
	 * it back to true.
	 */
	public boolean clickEnabled = true;

	@Override
	public final View onCreateView(LayoutInflater s, ViewGroup rs, Bundle ks)
	{
		View root = s.inflate(R.layout.fragment_update_vert_properties, rs, false);
		// Holds the id currently being looked up, so that when a lookup fails and the block is
		// left, the exception below can name that view.
		int missingId;

		// Every required view must be present; a missing one ends in the NullPointerException below.
		bindViews:
		{
			missingId = R.id.deleteLocationCard;
			CardView o = (CardView) ViewBindings.findChildViewById(root, R.id.deleteLocationCard);
			if (o == null) break bindViews;
			missingId = R.id.leaveLocationCard;
			CardView t = (CardView) ViewBindings.findChildViewById(root, R.id.leaveLocationCard);
			if (t == null) break bindViews;
			missingId = R.id.saveLocationCard;
			CardView f = (CardView) ViewBindings.findChildViewById(root, R.id.saveLocationCard);
			if (f == null) break bindViews;
			missingId = R.id.admin2EmailInput;
			EditText w = (EditText) ViewBindings.findChildViewById(root, R.id.admin2EmailInput);
			if (w == null) break bindViews;
			missingId = R.id.admin3EmailInput;
			EditText a = (EditText) ViewBindings.findChildViewById(root, R.id.admin3EmailInput);
			if (a == null) break bindViews;
			missingId = R.id.locationNameInput;
			EditText l = (EditText) ViewBindings.findChildViewById(root, R.id.locationNameInput);
			if (l == null) break bindViews;
			missingId = R.id.admin2AcceptIcon;
			ImageView wt = (ImageView) ViewBindings.findChildViewById(root, R.id.admin2AcceptIcon);
			if (wt == null) break bindViews;
			missingId = R.id.admin3AcceptIcon;
			ImageView at = (ImageView) ViewBindings.findChildViewById(root, R.id.admin3AcceptIcon);
			if (at == null) break bindViews;
			missingId = R.id.exitIcon;
			ImageView exitIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.exitIcon);
			if (exitIcon == null) break bindViews;
			missingId = R.id.propertiesContentLayout;
			// propertiesContentLayout is only checked for presence; it is not handed to the
			// binding.
			if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.propertiesContentLayout) == null) break bindViews;
			// The inflated root is cast to ConstraintLayout and passed twice to the binding
			// constructor, once as the root and once as a further view argument.
			ConstraintLayout rootLayout = (ConstraintLayout) root;
			missingId = R.id.countrySpinner;
			Spinner ct = (Spinner) ViewBindings.findChildViewById(root, R.id.countrySpinner);
			if (ct == null) break bindViews;
			missingId = R.id.districtSpinner;
			Spinner dt = (Spinner) ViewBindings.findChildViewById(root, R.id.districtSpinner);
			if (dt == null) break bindViews;
			missingId = R.id.stateSpinner;
			Spinner st = (Spinner) ViewBindings.findChildViewById(root, R.id.stateSpinner);
			if (st == null) break bindViews;
			missingId = R.id.admin2Layout;
			TextInputLayout w2 = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.admin2Layout);
			if (w2 == null) break bindViews;
			missingId = R.id.admin3Layout;
			TextInputLayout a2 = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.admin3Layout);
			if (a2 == null) break bindViews;
			missingId = R.id.locationNameLayout;
			TextInputLayout nt = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.locationNameLayout);
			if (nt == null) break bindViews;

			binding = new FragmentVertUpdatePropertiesLocationBinding(
				rootLayout,
				o,
				t,
				f,
				w,
				a,
				l,
				wt,
				at,
				exitIcon,
				rootLayout,
				ct,
				dt,
				st,
				w2,
				a2,
				nt
			);

			// Inflation used attachToRoot false, so the tree has no parent yet and getRootView
			// returns rootLayout itself.
			View rootView = rootLayout.getRootView();

			// When the fragment has no activity, the application's current activity becomes the
			// context for colors, adapters, dialogs and the snackbar.
			if (getActivity() != null) {
				hostActivity = getActivity();
			} else {
				hostActivity = Application.instance.currentActivity;
			}

			currentUserEmail = MyUtils.getInstance().getUserEmail();

			binding.locationName.setFilters(new InputFilter[]{inputFilter});

			countryListModel = MyUtils.getInstance().getCountryListModel();
			countriesDetail = MyUtils.getInstance().getCountriesDetail();

			binding.admin2AcceptIcon.setOnClickListener(this);
			binding.admin3AcceptIcon.setOnClickListener(this);
			binding.saveButton.setOnClickListener(this);
			binding.deleteButton.setOnClickListener(this);
			binding.leaveButton.setOnClickListener(this);
			binding.exitButton.setOnClickListener(this);

			// Both flags are reset on each view creation because the fragment object can outlive
			// its views.
			clickEnabled = true;

			adminsLoaded = false;

			// With no location there is nothing to edit, so the host is finished. The root view is
			// still returned below.
			if (vertActivity.location == null) {
				vertActivity.finish();
			} else {
				binding.locationName.setText(vertActivity.location.getLocation_name());
				locationAdmins = vertActivity.location.getLocation_admins();
				locationPosition = vertActivity.location.getLocation_position();

				// Chooses which two admin slots fill the two email fields. If the current user is
				// admin1, the fields show admin2 and admin3. If the user is admin2, they show
				// admin1 and admin3. In any other case they show admin2 and admin1. The save
				// branch of onClick writes back using the same three cases, so the two places must
				// change together.
				if (Objects.equals(locationAdmins.getAdmin1().getEmail(), currentUserEmail)) {
					binding.admin2Email.setText(locationAdmins.getAdmin2().getEmail());
					// An accepted admin switches its icon to the accepted drawable tinted green
					// and sets the flag that the icon click reports.
					if (locationAdmins.getAdmin2().isAccept()) {
						admin2Accepted = true;
						binding.admin2AcceptIcon.setImageResource(R.drawable.ic_admin_accepted);
						binding.admin2AcceptIcon.setColorFilter(ContextCompat.getColor(hostActivity, R.color.green_success), PorterDuff.Mode.SRC_IN);
					}
					binding.admin3Email.setText(locationAdmins.getAdmin3().getEmail());
					if (locationAdmins.getAdmin3().isAccept()) {
						admin3Accepted = true;
						binding.admin3AcceptIcon.setImageResource(R.drawable.ic_admin_accepted);
						binding.admin3AcceptIcon.setColorFilter(ContextCompat.getColor(hostActivity, R.color.green_success), PorterDuff.Mode.SRC_IN);
					}
				} else if (Objects.equals(locationAdmins.getAdmin2().getEmail(), currentUserEmail)) {
					binding.admin2Email.setText(locationAdmins.getAdmin1().getEmail());
					if (locationAdmins.getAdmin1().isAccept()) {
						admin2Accepted = true;
						binding.admin2AcceptIcon.setImageResource(R.drawable.ic_admin_accepted);
						binding.admin2AcceptIcon.setColorFilter(ContextCompat.getColor(hostActivity, R.color.green_success), PorterDuff.Mode.SRC_IN);
					}
					binding.admin3Email.setText(locationAdmins.getAdmin3().getEmail());
					if (locationAdmins.getAdmin3().isAccept()) {
						admin3Accepted = true;
						binding.admin3AcceptIcon.setImageResource(R.drawable.ic_admin_accepted);
						binding.admin3AcceptIcon.setColorFilter(ContextCompat.getColor(hostActivity, R.color.green_success), PorterDuff.Mode.SRC_IN);
					}
				} else {
					binding.admin2Email.setText(locationAdmins.getAdmin2().getEmail());
					if (locationAdmins.getAdmin2().isAccept()) {
						admin2Accepted = true;
						binding.admin2AcceptIcon.setImageResource(R.drawable.ic_admin_accepted);
						binding.admin2AcceptIcon.setColorFilter(ContextCompat.getColor(hostActivity, R.color.green_success), PorterDuff.Mode.SRC_IN);
					}
					binding.admin3Email.setText(locationAdmins.getAdmin1().getEmail());
					if (locationAdmins.getAdmin1().isAccept()) {
						admin3Accepted = true;
						binding.admin3AcceptIcon.setImageResource(R.drawable.ic_admin_accepted);
						binding.admin3AcceptIcon.setColorFilter(ContextCompat.getColor(hostActivity, R.color.green_success), PorterDuff.Mode.SRC_IN);
					}
				}

				adminsLoaded = true;

				countries = countryListModel.getCountryList();

				List countryNames = new ArrayList();
				for (CountryModel c : (List<CountryModel>) countries) {
					// Each entry is the emoji, a space, the name and the native name in
					// parentheses, so a country named Spain with native name España reads as the
					// emoji followed by "Spain (España)".
					countryNames.add(c.getEmoji() + " " + c.getName() + " (" + c.getNativeName() + ")");
				}
				ArrayAdapter c_adapter = new ArrayAdapter(hostActivity, android.R.layout.simple_spinner_item, countryNames);
				c_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				binding.countrySpinner.setAdapter(c_adapter);

				// Takes the first country whose trimmed name equals the stored country. With no
				// match the index keeps its current value, 0 on a fresh fragment. A null name
				// throws on trim; the exception is logged and the index is left unchanged.
				try {
					for (int i = 0; i < countries.size(); i++) {
						if (Objects.equals(locationPosition.getLocation_country().trim(), ((CountryModel) countries.get(i)).getName().trim())) {
							selectedCountryIndex = i;
							break;
						}
					}
				} catch (Exception e) {
					Log.e("EXCEPTION", Log.getStackTraceString(e));
				}
				// Must run before the state match below, because it replaces the states list that
				// the match searches.
				loadStates(selectedCountryIndex);

				try {
					for (int i = 0; i < states.size(); i++) {
						if (Objects.equals(locationPosition.getLocation_state().trim(), ((CountryStatesModel) states.get(i)).getName().trim())) {
							selectedStateIndex = i;
							break;
						}
					}
				} catch (Exception e) {
					Log.e("EXCEPTION", Log.getStackTraceString(e));
				}
				// Must run before the district match below, for the same reason with districts.
				loadDistricts(selectedStateIndex);

				try {
					for (int i = 0; i < districts.size(); i++) {
						if (Objects.equals(locationPosition.getLocation_district().trim(), ((CountryDistrictsModel) districts.get(i)).getName().trim())) {
							selectedDistrictIndex = i;
							break;
						}
					}
				} catch (Exception e) {
					Log.e("EXCEPTION", Log.getStackTraceString(e));
				}

				// The three selections are applied only after all three adapters have been filled.
				binding.countrySpinner.setSelection(selectedCountryIndex);
				binding.stateSpinner.setSelection(selectedStateIndex);
				binding.districtSpinner.setSelection(selectedDistrictIndex);

				binding.countrySpinner.setOnItemSelectedListener(new UpdateVertCountrySelectedListener(this));
				binding.stateSpinner.setOnItemSelectedListener(new UpdateVertStateSelectedListener(this));
				binding.districtSpinner.setOnItemSelectedListener(new UpdateVertDistrictSelectedListener(this));

				new Handler().postDelayed(new ResetBusyRunnable(1, this), 1000L);
			}

			return rootView;
		}

		// Reached only by a break out of bindViews; missingId then holds the id whose lookup
		// failed.
		String resourceName = root.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * Replaces districts with the cities of the state at position and rebuilds the district
	 * spinner from their names. position must be a valid index into states whenever states is
	 * non-empty. An empty states list gives an empty district spinner.
	 */
	public final void loadDistricts(int position) {
		ArrayList list = new ArrayList();
		districts = states.isEmpty() ? new ArrayList() : ((CountryStatesModel) states.get(position)).getCities();
		Iterator iterator = districts.iterator();
		while (iterator.hasNext()) {
			CountryDistrictsModel value = (CountryDistrictsModel) iterator.next();
			list.add(value.getName());
		}
		ArrayAdapter adapter = new ArrayAdapter(this.hostActivity, 17367048, list);
		adapter.setDropDownViewResource(17367049);
		binding.districtSpinner.setAdapter(adapter);
	}

	/**
	 * Finds the countriesDetail entry whose id equals the id of the country at position and, on
	 * the first match, replaces states with that entry's states. It then rebuilds the state
	 * spinner from the names in states. With no matching id, states keeps the list it already had
	 * and the spinner is rebuilt from that list. position must index countries whenever
	 * countriesDetail has entries.
	 */
	public final void loadStates(int position) {
		ArrayList list = new ArrayList();
		Iterator i = countriesDetail.getCountriesDetail().iterator();
		while (i.hasNext()) {
			CountryDetailModel countryDetailModel = (CountryDetailModel) i.next();
			if (Objects.equals(countryDetailModel.getId(), ((CountryModel) countries.get(position)).getId())) {
				states = countryDetailModel.getStates();
				break;
			}
		}
		for (CountryStatesModel state : (List<CountryStatesModel>) states) {
			list.add(state.getName());
		}
		ArrayAdapter adapter = new ArrayAdapter(hostActivity, 17367048, list);
		adapter.setDropDownViewResource(17367049);
		binding.stateSpinner.setAdapter(adapter);
	}

	/**
	 * Keeps at most one snackbar from this method: any earlier one is dismissed and dropped first.
	 * The new bar is anchored to binding.snackbarAnchor and uses color as its background. Its text
	 * is set to white, 14 sp and up to five lines.
	 */
	public final void showSnackbar(int color, String message) {
		if (snackbar != null) {
			snackbar.dismiss();
			snackbar = null;
		}
		snackbar = Snackbar.make(binding.snackbarAnchor, message, -1);
		View v = snackbar.getView();
		v.setBackgroundColor(color);
		TextView textView = v.findViewById(R.id.snackbar_text);
		textView.setGravity(17);
		textView.setTextColor(hostActivity.getColor(R.color.white_text));
		textView.setTextSize(14.0f);
		textView.setMaxLines(5);
		snackbar.show();
	}

	/**
	 * The cast requires the host to be an ActivityUpdateVertLocation. It runs before onCreateView,
	 * which reads vertActivity.location.
	 */
	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		vertActivity = (ActivityUpdateVertLocation) getActivity();
	}

	/**
	 * Dismisses the current snackbar so it does not outlive the view it is anchored to.
	 */
	@Override
	public final void onDestroyView() {
		called = true;
		if (snackbar != null) {
			snackbar.dismiss();
			snackbar = null;
		}
	}

	@Override
	public final void onPause() {
		called = true;
	}

	@Override
	public final void onResume() {
		called = true;
	}

	/**
	 * Called after each failed save check. It posts a ClearErrorTask for the layout on the main
	 * looper 1500 ms later and re-enables clickEnabled immediately, so the user can fix the field
	 * and press save again.
	 */
	public final void focusErrorField(TextInputLayout layout) {
		new Handler(Looper.getMainLooper()).postDelayed(new ClearErrorTask(layout, 7), 1500);
		clickEnabled = true;
	}

	/**
	 * Plays the shared click animation and then dispatches on the view id. Save, delete and leave
	 * act only when the activity is not busy and clickEnabled is true, and each clears
	 * clickEnabled first. Exit and the two accept icons bypass that guard.
	 */
	@Override
	public final void onClick(View view) {
		int id = view.getId();
		view.startAnimation(MyUtils.getInstance().clickAnimation);

		if (id == binding.exitButton.getId()) {
			vertActivity.showExitDialog();
		} else if (id == binding.saveButton.getId()) {
			if (!vertActivity.busy && clickEnabled) {
				clickEnabled = false;
				MyUtils.getInstance().hideKeyboard(vertActivity);
				// The name must be non-blank; otherwise the final else marks it as required.
				if (binding.locationName.getText() != null && !com.fasterxml.jackson.databind.AppHelpers.isBlank(binding.locationName)) {
					// Length is measured after trimming, so a 21-character name fails, while 20
					// characters with surrounding spaces pass.
					if (binding.locationName.getText().toString().trim().length() > 20) {
						binding.nameLayout.setError(getString(R.string.location_name_too_long));
						focusErrorField(binding.nameLayout);

						String s = getString(R.string.form_check_fields);
						showSnackbar(hostActivity.getColor(R.color.red_error), s);
					} else if ((binding.admin2Email.getText() == null || com.fasterxml.jackson.databind.AppHelpers.isBlank(binding.admin2Email))
						&& (binding.admin3Email.getText() == null || com.fasterxml.jackson.databind.AppHelpers.isBlank(binding.admin3Email))) {
						// At least one admin email is needed. When both are blank, the error goes
						// on the first field.
						binding.admin2Layout.setError(getString(R.string.field_required));
						focusErrorField(binding.admin2Layout);

						String s = getString(R.string.form_check_fields);
						showSnackbar(hostActivity.getColor(R.color.red_error), s);
					} else if (!com.fasterxml.jackson.databind.AppHelpers.isBlank(binding.admin2Email) && !com.fasterxml.jackson.databind.AppHelpers.trimmedText(binding.admin2Email).matches(MyUtils.getInstance().emailRegex)) {
						// A non-blank first email must match emailRegex after trimming; a blank
						// one skips this check.
						binding.admin2Layout.setError(hostActivity.getResources().getString(R.string.admin_email_invalid));
						focusErrorField(binding.admin2Layout);

						String s = getString(R.string.form_check_fields);
						showSnackbar(hostActivity.getColor(R.color.red_error), s);

					} else if (Objects.equals(currentUserEmail, binding.admin2Email.getText().toString().trim())) {
						// The current user may not list their own email. The comparison uses the
						// trimmed text, so leading or trailing spaces still match.
						binding.admin2Layout.setError(hostActivity.getResources().getString(R.string.admin_email_is_own));
						focusErrorField(binding.admin2Layout);

						String s = getString(R.string.form_check_fields);
						showSnackbar(hostActivity.getColor(R.color.red_error), s);

					} else if (!com.fasterxml.jackson.databind.AppHelpers.isBlank(binding.admin3Email) && !com.fasterxml.jackson.databind.AppHelpers.trimmedText(binding.admin3Email).matches(MyUtils.getInstance().emailRegex)) {
						// The same format and own-email checks follow for the second field.
						binding.admin3Layout.setError(hostActivity.getResources().getString(R.string.admin_email_invalid));
						focusErrorField(binding.admin3Layout);

						String s = getString(R.string.form_check_fields);
						showSnackbar(hostActivity.getColor(R.color.red_error), s);
					} else if (Objects.equals(currentUserEmail, binding.admin3Email.getText().toString().trim())) {
						binding.admin3Layout.setError(hostActivity.getResources().getString(R.string.admin_email_is_own));
						focusErrorField(binding.admin3Layout);

						String s = getString(R.string.form_check_fields);
						showSnackbar(hostActivity.getColor(R.color.red_error), s);
					} else if (Objects.equals(com.fasterxml.jackson.databind.AppHelpers.trimmedText(binding.admin2Email), binding.admin3Email.getText().toString().trim())) {
						// Identical trimmed emails in both fields are rejected, with the error
						// placed on the second field.
						binding.admin3Layout.setError(hostActivity.getResources().getString(R.string.admin_email_duplicate));
						focusErrorField(binding.admin3Layout);

						String s = getString(R.string.form_check_fields);
						showSnackbar(hostActivity.getColor(R.color.red_error), s);
					} else {
						// Reads the names at the selected indices, with an empty string for an
						// empty list. For example, a country without states saves its state as "".
						// get is called whenever a list is non-empty, so each index must be in
						// range for the current list.
						String country = !countries.isEmpty() && countries.get(selectedCountryIndex) != null
							? ((CountryModel) countries.get(selectedCountryIndex)).getName() : "";
						String state = !states.isEmpty() && states.get(selectedStateIndex) != null
							? ((CountryStatesModel) states.get(selectedStateIndex)).getName() : "";
						String district = !districts.isEmpty() && districts.get(selectedDistrictIndex) != null
							? ((CountryDistrictsModel) districts.get(selectedDistrictIndex)).getName() : "";
						// locationPosition is the object taken from vertActivity.location in
						// onCreateView, so these setters change the location's position directly.
						locationPosition.setLocation_country(country);
						locationPosition.setLocation_district(district);
						locationPosition.setLocation_state(state);

						// Writes each field back to the slot it was read from in onCreateView. A
						// slot whose email changed gets the new trimmed email and its accept flag
						// cleared. For example, an accepted admin2 whose field is changed to
						// another email becomes unaccepted, while an unchanged email keeps its
						// flag.
						if (Objects.equals(locationAdmins.getAdmin1().getEmail(), currentUserEmail)) {
							DtoLocationAdminModel admin2 = locationAdmins.getAdmin2();
							if (!Objects.equals(admin2.getEmail(), binding.admin2Email.getText().toString().trim())) {
								admin2.setEmail(binding.admin2Email.getText().toString().trim());
								admin2.setAccept(false);
							}
							locationAdmins.setAdmin2(admin2);
							DtoLocationAdminModel admin3 = locationAdmins.getAdmin3();
							if (!Objects.equals(admin3.getEmail(), binding.admin3Email.getText().toString().trim())) {
								admin3.setEmail(binding.admin3Email.getText().toString().trim());
								admin3.setAccept(false);
							}
							locationAdmins.setAdmin3(admin3);
						} else if (Objects.equals(locationAdmins.getAdmin2().getEmail(), currentUserEmail)) {
							DtoLocationAdminModel admin1 = locationAdmins.getAdmin1();
							if (!Objects.equals(admin1.getEmail(), binding.admin2Email.getText().toString().trim())) {
								admin1.setEmail(binding.admin2Email.getText().toString().trim());
								admin1.setAccept(false);
							}
							locationAdmins.setAdmin1(admin1);
							DtoLocationAdminModel admin3 = locationAdmins.getAdmin3();
							if (!Objects.equals(admin3.getEmail(), binding.admin3Email.getText().toString().trim())) {
								admin3.setEmail(binding.admin3Email.getText().toString().trim());
								admin3.setAccept(false);
							}
							locationAdmins.setAdmin3(admin3);
						} else {
							// Neither admin1 nor admin2 is the current user: the first field maps
							// to admin2 and the second to admin1, matching the load.
							DtoLocationAdminModel admin2 = locationAdmins.getAdmin2();
							if (!Objects.equals(admin2.getEmail(), binding.admin2Email.getText().toString().trim())) {
								admin2.setEmail(binding.admin2Email.getText().toString().trim());
								admin2.setAccept(false);
							}
							locationAdmins.setAdmin2(admin2);
							DtoLocationAdminModel admin1 = locationAdmins.getAdmin1();
							if (!Objects.equals(admin1.getEmail(), binding.admin3Email.getText().toString().trim())) {
								admin1.setEmail(binding.admin3Email.getText().toString().trim());
								admin1.setAccept(false);
							}
							locationAdmins.setAdmin1(admin1);
						}

						// Name, admins and position are stored on the activity's location only
						// after every check has passed. Then fragment 1 is shown and clicks are
						// re-enabled.
						vertActivity.location.setLocation_name(binding.locationName.getText().toString().trim());

						vertActivity.location.setLocation_admins(locationAdmins);

						vertActivity.location.setLocation_position(locationPosition);

						vertActivity.showFragment(1);
						clickEnabled = true;
					}
				} else {
					binding.nameLayout.setError(getString(R.string.field_required));
					focusErrorField(binding.nameLayout);

					String s = getString(R.string.form_check_fields);
					showSnackbar(hostActivity.getColor(R.color.red_error), s);
				}
			}
		} else if (id == binding.deleteButton.getId()) {
			if (!vertActivity.busy && clickEnabled) {
				clickEnabled = false;

				// Delete confirmation. Back and outside touches cannot cancel it, so it closes
				// through its buttons.
				Dialog dialog = new Dialog(hostActivity);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);

				ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(hostActivity, R.color.black_text));

				// The dialog window is set up with the yes/no layout; when that returns non-null,
				// the window layout is also applied with the same drawable.
				if (com.fasterxml.jackson.databind.AppHelpers.dialogWindow(200, R.layout.dialog_message_yes_no, dialog, colorDrawable) != null) {
					com.fasterxml.jackson.databind.AppHelpers.setWindowLayout(-1, -1, dialog, colorDrawable);
				}

				TextView tv = dialog.findViewById(R.id.dialogMessageText);
				tv.setText(R.string.location_delete_confirm);

				Button n = dialog.findViewById(R.id.noButton);
				Button y = dialog.findViewById(R.id.yesButton);

				// The yes listener is built with this fragment, the dialog and 1; the leave
				// confirmation builds it with 0.
				y.setOnClickListener(new UpdateVertPropertiesClickListener(this, dialog, 1));

				n.setOnClickListener(new DialogDismissClickListener(dialog, 12));
				// A dismiss listener runs however the dialog closes. It is built with 2 here, and
				// with 1 or 0 in the leave branch.
				dialog.setOnDismissListener(new UpdateVertPropertiesDismissListener(this, 2));
				dialog.show();
			}
		} else if (id == binding.leaveButton.getId()) {
			if (!vertActivity.busy && clickEnabled) {
				clickEnabled = false;

				// A leave confirmation is shown only when some slot other than the current user's
				// has a non-empty email and has accepted; otherwise an info dialog appears
				// instead. For example, if the user is admin1, admin2 has an email but has not
				// accepted and admin3 is empty, the info dialog is shown. equals is called on
				// currentUserEmail, so it must be non-null here.
				if (
					(
						!currentUserEmail.equals(locationAdmins.getAdmin1().getEmail()) &&
							(locationAdmins.getAdmin1().getEmail() != null && !locationAdmins.getAdmin1().getEmail().isEmpty()) &&
							locationAdmins.getAdmin1().isAccept()
					) ||
						(
							!currentUserEmail.equals(locationAdmins.getAdmin2().getEmail()) &&
								(locationAdmins.getAdmin2().getEmail() != null && !locationAdmins.getAdmin2().getEmail().isEmpty()) &&
								locationAdmins.getAdmin2().isAccept()
						) ||
						(
							!currentUserEmail.equals(locationAdmins.getAdmin3().getEmail()) &&
								(locationAdmins.getAdmin3().getEmail() != null && !locationAdmins.getAdmin3().getEmail().isEmpty()) &&
								locationAdmins.getAdmin3().isAccept()
						)   //outro tufao tá ativo, pode sair da tranquilidade...
				) {
					// Same non-cancelable yes/no dialog as delete, but with the leave message and
					// its own listener values.
					Dialog dialog = new Dialog(hostActivity);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

					dialog.setCanceledOnTouchOutside(false);
					dialog.setCancelable(false);

					ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(hostActivity, R.color.black_text));

					if (com.fasterxml.jackson.databind.AppHelpers.dialogWindow(200, R.layout.dialog_message_yes_no, dialog, colorDrawable) != null) {
						com.fasterxml.jackson.databind.AppHelpers.setWindowLayout(-1, -1, dialog, colorDrawable);
					}

					TextView tv = dialog.findViewById(R.id.dialogMessageText);
					tv.setText(R.string.location_leave_confirm);

					Button n = dialog.findViewById(R.id.noButton);
					Button y = dialog.findViewById(R.id.yesButton);

					y.setOnClickListener(new UpdateVertPropertiesClickListener(this, dialog, 0));

					n.setOnClickListener(new DialogDismissClickListener(dialog, 11));
					dialog.setOnDismissListener(new UpdateVertPropertiesDismissListener(this, 1));
					dialog.show();
				} else {//este é o único tufão da tranquilidade...
					Dialog dialog = new Dialog(hostActivity);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

					dialog.setCanceledOnTouchOutside(false);
					dialog.setCancelable(false);

					ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(hostActivity, R.color.black_text));

					// The info variant uses the single-button layout. Its OK button gets a
					// DialogDismissClickListener, and the dismiss listener is built with 0.
					if (com.fasterxml.jackson.databind.AppHelpers.dialogWindow(200, R.layout.dialog_info_ok, dialog, colorDrawable) != null) {
						com.fasterxml.jackson.databind.AppHelpers.setWindowLayout(-1, -1, dialog, colorDrawable);
					}

					TextView tv = dialog.findViewById(R.id.dialogMessageText);
					tv.setText(R.string.location_admin_transfer_info);

					Button ok = dialog.findViewById(R.id.dialogOkButton);

					ok.setOnClickListener(new DialogDismissClickListener(dialog, 10));
					dialog.setOnDismissListener(new UpdateVertPropertiesDismissListener(this, 0));
					dialog.show();
				}
			}
		} else if (id == binding.admin2AcceptIcon.getId()) {
			// Reports the status loaded in onCreateView: accepted, no email in the field, or
			// invitation pending. The accepted flags do not change when the field is edited, so an
			// edited field still reports the loaded status.
			if (admin2Accepted) {
				MyUtils.getInstance().showSuccessMessage(requireContext().getString(R.string.admin_accepted));
			} else if (com.fasterxml.jackson.databind.AppHelpers.isEmpty(binding.admin2Email)) {
				MyUtils.getInstance().showErrorMessage(requireContext().getString(R.string.admin_email_empty));
			} else {
				MyUtils.getInstance().showInfoMessage(requireContext().getString(R.string.admin_invitation_pending));
			}
		} else if (id == binding.admin3AcceptIcon.getId()) {
			// Same three outcomes for the second field, using admin3Accepted and the second email
			// field.
			if (admin3Accepted) {
				MyUtils.getInstance().showSuccessMessage(requireContext().getString(R.string.admin_accepted));
			} else if (com.fasterxml.jackson.databind.AppHelpers.isEmpty(binding.admin3Email)) {
				MyUtils.getInstance().showErrorMessage(requireContext().getString(R.string.admin_email_empty));
			} else {
				MyUtils.getInstance().showInfoMessage(requireContext().getString(R.string.admin_invitation_pending));
			}
		}
	}
}
