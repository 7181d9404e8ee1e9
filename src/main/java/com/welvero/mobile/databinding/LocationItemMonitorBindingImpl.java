/*
 * Binds a MonitorModel to a location item made of a status card, an alarm card, a card hosting the
 * included home-alarm binding, a device list, a smart-scenario list, leakage labels and a
 * location-monitor view. setMonitor and observer callbacks OR base bits into mDirtyFlags.
 * executeBindings snapshots and clears those bits, then runs stages in which each model read adds
 * derived bits to a local copy, recording which side of a condition applies, so later stages read
 * only the inputs their branch needs. Visibilities use 0 for shown and 8 for gone. The monitor
 * state drives most of the layout: states 2 and 3 make the monitor active, hide the status card
 * and let the other cards depend on feature support.
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.BR;

import com.welvero.mobile.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.welvero.mobile.controllers.main.smarthome.KNXDeviceAdapter;
import com.welvero.mobile.controllers.main.smarthome.RFDeviceAdapter;
import com.welvero.mobile.controllers.main.smarthome.SmartScenariosAdapter;
import com.welvero.mobile.retrofit.monitor.AlarmOccurredSuspendedModel;
import com.welvero.mobile.retrofit.monitor.MonitorAlarmModel;
import com.welvero.mobile.retrofit.monitor.MonitorModel;

import java.util.ArrayList;

public class LocationItemMonitorBindingImpl extends LocationItemMonitorBinding  {

    /**
     * Describes the single include: the view at index 7 hosts include_home_alarm, whose binding
     * lands at index 11 of the mapped array and becomes homeAlarm.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts();
    public static final SparseIntArray sViewsWithIds;
    static {
        String[] includeLayouts = new String[] {"include_home_alarm"};
        int[] includeIndexes = new int[] {11};
        int[] layoutIds = new int[] {R.layout.include_home_alarm};
        sIncludes.layouts[7] = includeLayouts;
        sIncludes.indexes[7] = includeIndexes;
        sIncludes.layoutIds[7] = layoutIds;
        // These ids map to slots 12 to 14 so mapBindings can find the views; executeBindings never
        // writes to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemLayout, 12);
        sViewsWithIds.put(R.id.locationItemMonitorView13, 13);
        sViewsWithIds.put(R.id.alarmIcon, 14);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.alarm
        flag 2 (0x4L): includeAlarm
        flag 15 (0x8000L): invalidate all
        the other bits are derived while binding
    flag mapping end*/
    public long mDirtyFlags = -1L;
    /**
     * Second dirty word, cleared by invalidateAll and executeBindings and checked by
     * hasPendingBindings. Both words start at -1, but the constructor's invalidateAll replaces
     * that with 0x8000 before any pass runs.
     */
    public long mDirtyFlagsExtra = -1L;
    /**
     * Card shown or hidden under the same 0x8011 test that updates txtStatus; it is gone while the
     * monitor is active.
     */
    public final CardView mboundView2;
    /**
     * Card whose visibility is alarmCardVisibility, which depends on the active state, alarm
     * support and the occurred-alarm list.
     */
    public final CardView mboundView4;
    /**
     * Slot 7, which sIncludes names as the host of include_home_alarm; its visibility is
     * occurredCardVisibility.
     */
    public final CardView mboundView7;

    /**
     * mapBindings walks root into a 15-slot array holding views plus the included binding at slot
     * 11, and the private constructor casts those entries into the superclass fields.
     */
    public LocationItemMonitorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LocationItemMonitorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (IncludeHomeAlarmBinding) bindings[11]
            , (LinearLayout) bindings[8]
            , (RecyclerView) bindings[10]
            , (RecyclerView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        // link the included layout's binding back to this one
        ViewDataBinding includedBinding = this.homeAlarm;
        if (includedBinding != null) {
            includedBinding.containingBinding = this;
        }
        this.locationMonitor.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView2 = (CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (CardView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (CardView) bindings[7];
        this.mboundView7.setTag(null);
        this.recyclerView.setTag(null);
        this.recyclerViewSmall.setTag(null);
        this.txtLeakage.setTag(null);
        this.txtNonLeakage.setTag(null);
        this.txtStatus.setTag(null);
        this.nameText.setTag(null);
        // setRootTag ties the root view to this binding, and invalidateAll then sets 0x8000 so the
        // first executeBindings writes every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
                mDirtyFlagsExtra = 0L;
        }
        // Cascades to the included binding, so its views are refreshed as well when
        // executeBindings later calls executeBindingsInternal on it.
        homeAlarm.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlagsExtra != 0) {
                return true;
            }
        }
        // A pending change inside the included binding also counts, since that binding runs as
        // part of this binding's pass.
        if (homeAlarm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setMonitor(MonitorModel Model) {
        // Slot 0 observes the model; the model's alarm object is observed separately in slot 1,
        // registered during executeBindings.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Routes by observer slot: 0 is the model, 1 is the alarm object registered in
     * executeBindings, and 2 is the included binding. A true result means a dirty bit was set.
     */
    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((MonitorModel) object, fieldId);
            case 1 :
                return onChangeModelAlarm((MonitorAlarmModel) object, fieldId);
            case 2 :
                return onChangeIncludeAlarm((IncludeHomeAlarmBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole model changed and sets 0x1. Each other listed id sets one bit,
     * and id 1 reuses 0x2, the alarm bit, so the alarm is re-read and re-registered. The bits
     * matter only through the masks in executeBindings: for example 0x10 lies in 0x8011, so it
     * refreshes the status card and its text. Unlisted ids return false and cause no rebind.
     */
    private boolean onChangeModel(MonitorModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change (field id 0) counts; it sets 0x2, which the 0x8003 test uses to
     * push the alarm into the included binding again.
     */
    private boolean onChangeModelAlarm(MonitorAlarmModel ModelAlarm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which appears in none of the masks in executeBindings, so the pass it triggers
     * reads nothing from the model and only runs the included binding.
     */
    private boolean onChangeIncludeAlarm(IncludeHomeAlarmBinding IncludeAlarm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a change reported during this pass
        // sets fresh bits and requests another pass, rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            mDirtyFlagsExtra = 0L;
        }
        MonitorModel model = this.model;
        int goneVisibility = 8;
        boolean knxSupported;
        MonitorAlarmModel modelAlarm;
        boolean onlyLeakage;
        int monitorState;
        boolean stateTesting;
        boolean stateTwo;
        SmartScenariosAdapter smartScenariosAdapter;
        boolean hasSmartScenariosAdapter;
        int txtLeakageVisibility;
        int txtNonLeakageVisibility;
        String homeName;
        // 0xfffb covers every base bit except 0x4, so any model change or invalidation enters this
        // first stage, where each value is read under its own mask.
        if ((0xfffbL & dirtyFlags) != 0L) {
            // 0xf301 covers the model bit, invalidate-all and five field bits. The result picks
            // derived bit 0x80000 (KNX list) or 0x40000 (relay/RF list), which later stages test
            // instead of reading the flag again.
            long knxDirty = dirtyFlags & 0xf301L;
            if (knxDirty != 0L) {
                if (model != null) {
                    knxSupported = model.isKnxSupported();
                } else {
                    knxSupported = false;
                }
                if (knxDirty != 0L) {
                    if (knxSupported) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x2000000000000L) != 0L) {
                    if (knxSupported) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
            } else {
                knxSupported = false;
            }
            // Re-registering slot 1 with the current alarm moves the observer onto the object now
            // held by the model, so changes on it reach onChangeModelAlarm.
            if ((dirtyFlags & 0x8003L) != 0L) {
                if (model != null) {
                    modelAlarm = model.getAlarm();
                } else {
                    modelAlarm = null;
                }
                updateRegistration(1, modelAlarm);
            } else {
                modelAlarm = null;
            }
            if ((dirtyFlags & 0x8009L) != 0L && model != null) {
                homeName = model.getHomeName();
            } else {
                homeName = null;
            }
            // Example: isOnlyLeakage true gives txtLeakage 8 (gone) and txtNonLeakage 0 (shown),
            // and false gives the reverse. When 0x8081 is clean both stay 0 and are not written.
            long leakageDirty = dirtyFlags & 0x8081L;
            if (leakageDirty != 0L) {
                if (model != null) {
                    onlyLeakage = model.isOnlyLeakage();
                } else {
                    onlyLeakage = false;
                }
                if (leakageDirty != 0L) {
                    if (onlyLeakage) {
                        dirtyFlags |= 0x200000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000L;
                    }
                }
                if ((dirtyFlags & 0x20000000008081L) != 0L) {
                    if (onlyLeakage) {
                        dirtyFlags |= 0x200000000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000000L;
                    }
                }
                if (onlyLeakage) {
                    txtLeakageVisibility = 8;
                } else {
                    txtLeakageVisibility = 0;
                }
                if (onlyLeakage) {
                    txtNonLeakageVisibility = 0;
                } else {
                    txtNonLeakageVisibility = 8;
                }
            } else {
                txtLeakageVisibility = 0;
                onlyLeakage = false;
                txtNonLeakageVisibility = 0;
            }
            // State -1 sets the testing bits 0x8800000000000000 and any other state sets
            // 0x4400000000000000, which gate the idle/busy text below. State 2 sets 0x20000000000
            // and any other state sets 0x10000000000, which is how state 3 is recognised later.
            if ((dirtyFlags & 0x87f1L) != 0L) {
                if (model != null) {
                    monitorState = model.getMonitorState();
                } else {
                    monitorState = 0;
                }
                long statusDirty = dirtyFlags & 0x8011L;
                if (statusDirty != 0L) {
                    stateTesting = monitorState == -1;
                    if (statusDirty != 0L) {
                        if (stateTesting) {
                            dirtyFlags |= 0x8800000000000000L;
                        } else {
                            dirtyFlags |= 0x4400000000000000L;
                        }
                    }
                } else {
                    stateTesting = false;
                }
                stateTwo = monitorState == 2;
                if ((dirtyFlags & 0x87f1L) != 0L) {
                    if (stateTwo) {
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
            } else {
                monitorState = 0;
                stateTesting = false;
                stateTwo = false;
            }
            // Worked case: a model with no smart-scenario adapter leaves smartAdapter null, so
            // recyclerViewSmall receives a null adapter.
            long smartDirty = dirtyFlags & 0x8801L;
            if (smartDirty != 0L) {
                if (model != null) {
                    smartScenariosAdapter = model.getSmartScenariosAdapter();
                } else {
                    smartScenariosAdapter = null;
                }
                hasSmartScenariosAdapter = smartScenariosAdapter != null;
                if (smartDirty != 0L) {
                    dirtyFlags |= hasSmartScenariosAdapter ? 536870912L : 268435456L;
                }
            } else {
                hasSmartScenariosAdapter = false;
                smartScenariosAdapter = null;
            }
        } else {
            // Reached when no model-related bit is set; nothing is read and the defaults are never
            // written, because every write below is masked.
            monitorState = 0;
            stateTesting = false;
            stateTwo = false;
            knxSupported = false;
            onlyLeakage = false;
            txtNonLeakageVisibility = 0;
            hasSmartScenariosAdapter = false;
            txtLeakageVisibility = 0;
            modelAlarm = null;
            homeName = null;
            smartScenariosAdapter = null;
        }
        String statusText;
        int statusTextColor;
        // Only non-testing states come here: state 0 gives monitor_state_idle in brand_blue, and
        // any other state gives monitor_state_busy in green_success. State -1 is handled after the
        // card visibility.
        if ((0x4400000000000000L & dirtyFlags) != 0L) {
            boolean stateIdle = monitorState == 0;
            if ((dirtyFlags & 0x400000000000000L) != 0L) {
                dirtyFlags |= stateIdle ? 8388608L : 4194304L;
            }
            if ((dirtyFlags & 0x4000000000000000L) != 0L) {
                dirtyFlags |= stateIdle ? 8589934592L : 4294967296L;
            }
            statusText = (dirtyFlags & 0x400000000000000L) != 0L
                    ? this.txtStatus.getResources().getString(stateIdle ? R.string.monitor_state_idle : R.string.monitor_state_busy)
                    : null;
            if ((dirtyFlags & 0x4000000000000000L) != 0L) {
                statusTextColor = ViewDataBinding.getColorFromResource(this.txtStatus, stateIdle ? R.color.brand_blue : R.color.green_success);
            } else {
                statusTextColor = 0;
            }
        } else {
            statusTextColor = 0;
            statusText = null;
        }
        SmartScenariosAdapter smartAdapter = (dirtyFlags & 0x8801L) != 0L
                ? hasSmartScenariosAdapter ? smartScenariosAdapter : null
                : null;
        // states 2 and 3 show the device cards instead of the status card
        boolean monitorActive;
        // State 3 is caught through the not-state-2 bit, and state 2 is added just below, so
        // monitorActive ends true for state 2 or 3.
        if ((dirtyFlags & 0x10000000000L) != 0L && monitorState == 3) {
            monitorActive = true;
        } else {
            monitorActive = false;
        }
        int statusCardVisibility;
        if ((dirtyFlags & 0x87f1L) != 0L) {
            if (stateTwo) {
                monitorActive = true;
            }
            if ((dirtyFlags & 0x8011L) != 0L) {
                dirtyFlags |= monitorActive ? 134217728L : 67108864L;
            }
            // Derived bits for three views: 0x8071 for the alarm card, 0x8711 for locationMonitor
            // and 0x80f1 for the occurred card. An active bit means that view must then check
            // feature support.
            if ((dirtyFlags & 0x8071L) != 0L) {
                if (monitorActive) {
                    dirtyFlags |= 0x80000000000L;
                } else {
                    dirtyFlags |= 0x40000000000L;
                }
            }
            if ((dirtyFlags & 0x8711L) != 0L) {
                if (monitorActive) {
                    dirtyFlags |= 0x2000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000L;
                }
            }
            if ((dirtyFlags & 0x80f1L) != 0L) {
                if (monitorActive) {
                    dirtyFlags |= 0x80000000000000L;
                } else {
                    dirtyFlags |= 0x40000000000000L;
                }
            }
            // Example: state 2 with 0x8011 dirty gives 8, hiding mboundView2, while states 0, 1
            // and -1 give 0.
            statusCardVisibility = (dirtyFlags & 0x8011L) != 0L && monitorActive ? 8 : 0;
        } else {
            monitorActive = false;
            statusCardVisibility = 0;
        }
        // State -1 overrides the text and color with monitor_no_response in red_error; other
        // states keep the idle/busy values set above.
        if ((dirtyFlags & 0x8011L) != 0L) {
            if (stateTesting) {
                statusText = this.txtStatus.getResources().getString(R.string.monitor_no_response);
            }
            if (stateTesting) {
                statusTextColor = ViewDataBinding.getColorFromResource(this.txtStatus, R.color.red_error);
            }
        } else {
            statusTextColor = 0;
            statusText = null;
        }
        boolean alarmSupported;
        // Runs only when at least one view is on its active path. KNX support is read again here
        // because the first stage reads it only under 0xf301, while locationMonitor needs it
        // whenever 0x8711 is dirty, for example when only the state bit 0x10 changed.
        if ((dirtyFlags & 0x82080000000000L) != 0L) {
            if ((dirtyFlags & 0x2000000000000L) != 0L) {
                if (model != null) {
                    knxSupported = model.isKnxSupported();
                }
                if ((dirtyFlags & 0xf301L) != 0L) {
                    if (knxSupported) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x2000000000000L) != 0L) {
                    if (knxSupported) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
            }
            // alarmSupported splits the alarm-card path (0x80000000 supported, 0x40000000 not) and
            // the occurred-card path (0x2000000000000000 supported, 0x1000000000000000 not).
            if ((dirtyFlags & 0x80080000000000L) != 0L) {
                if (model != null) {
                    alarmSupported = model.isAlarmSupported();
                } else {
                    alarmSupported = false;
                }
                if ((dirtyFlags & 0x80000000000L) != 0L) {
                    if (alarmSupported) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                if ((dirtyFlags & 0x80000000000000L) != 0L) {
                    if (alarmSupported) {
                        dirtyFlags |= 0x2000000000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000000000L;
                    }
                }
            } else {
                alarmSupported = false;
            }
        } else {
            alarmSupported = false;
        }
        KNXDeviceAdapter knxDeviceAdapter;
        boolean hasKnxDeviceAdapter;
        boolean rfSupported;
        boolean hasOccurredAlarms;
        int alarmVisibility;
        // The mask joins the KNX bit, both non-KNX bits and both alarm-supported bits, so the KNX
        // adapter, the RF flag and the occurred list are fetched only for branches that use them.
        if ((dirtyFlags & 0x20000000810c0000L) != 0L) {
            long knxAdapterDirty = dirtyFlags & 0x80000L;
            if (knxAdapterDirty != 0L) {
                if (model != null) {
                    knxDeviceAdapter = model.getKnxDeviceAdapter();
                } else {
                    knxDeviceAdapter = null;
                }
                hasKnxDeviceAdapter = knxDeviceAdapter != null;
                if (knxAdapterDirty != 0L) {
                    dirtyFlags |= hasKnxDeviceAdapter ? 131072L : 65536L;
                }
            } else {
                hasKnxDeviceAdapter = false;
                knxDeviceAdapter = null;
            }
            if ((dirtyFlags & 0x1040000L) != 0L) {
                if (model != null) {
                    rfSupported = model.isRfSupported();
                } else {
                    rfSupported = false;
                }
                // RF splits the list path (0x2000000000 for the RF adapter, 0x1000000000 for the
                // relay adapter) and the location-monitor path (0x800000000000, or 0x400000000000
                // when relay support must be checked).
                if ((dirtyFlags & 0x40000L) != 0L) {
                    if (rfSupported) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                if ((dirtyFlags & 0x1000000L) != 0L) {
                    if (rfSupported) {
                        dirtyFlags |= 0x800000000000L;
                    } else {
                        dirtyFlags |= 0x400000000000L;
                    }
                }
            } else {
                rfSupported = false;
            }
            if ((dirtyFlags & 0x2000000080000000L) != 0L) {
                ArrayList<AlarmOccurredSuspendedModel> alarmOccurredList;
                if (model != null) {
                    alarmOccurredList = model.getAlarmOccurredList();
                } else {
                    alarmOccurredList = null;
                }
                // A null list counts as size 0, which means no occurred alarms.
                hasOccurredAlarms = (alarmOccurredList != null ? alarmOccurredList.size() : 0) > 0;
                if ((dirtyFlags & 0x80000000L) != 0L) {
                    dirtyFlags |= hasOccurredAlarms ? 2251799813685248L : 1125899906842624L;
                }
                if ((dirtyFlags & 0x2000000000000000L) != 0L) {
                    if (hasOccurredAlarms) {
                        dirtyFlags |= 0x20000000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000000L;
                    }
                }
                // Example: monitor active, alarms supported and an empty list give 8; one or more
                // entries give 0.
                alarmVisibility = (dirtyFlags & 0x80000000L) != 0L && !hasOccurredAlarms ? 8 : 0;
            } else {
                alarmVisibility = 0;
                hasOccurredAlarms = false;
            }
        } else {
            rfSupported = false;
            hasKnxDeviceAdapter = false;
            alarmVisibility = 0;
            hasOccurredAlarms = false;
            knxDeviceAdapter = null;
        }
        // Unsupported alarms hide the alarm card on the active path.
        if ((dirtyFlags & 0x80000000000L) != 0L) {
            if (!alarmSupported) {
                alarmVisibility = 8;
            }
        } else {
            alarmVisibility = 0;
        }
        // Worked case: state 3 with alarms supported and two occurred alarms gives 0, while state
        // 1 gives 8 whatever the support.
        int alarmCardVisibility = (dirtyFlags & 0x8071L) != 0L ? monitorActive ? alarmVisibility : 8 : 0;
        int relayVisibility;
        RecyclerView.Adapter relayDeviceAdapter;
        boolean hasRelayDeviceAdapter;
        RFDeviceAdapter rfDeviceAdapter;
        boolean hasRfDeviceAdapter;
        // The mask covers the relay-support path, the relay and RF adapter paths, and the
        // has-occurred-alarms path of the occurred card.
        if ((dirtyFlags & 0x20403000000000L) != 0L) {
            long relayDirty = dirtyFlags & 0x400000000000L;
            if (relayDirty != 0L) {
                boolean relaySupported;
                if (model != null) {
                    relaySupported = model.isRelaySupported();
                } else {
                    relaySupported = false;
                }
                if (relayDirty != 0L) {
                    dirtyFlags |= relaySupported ? 549755813888L : 274877906944L;
                }
                // An unsupported relay gives 8 here; it is reset to 0 further down unless KNX and
                // RF are also unsupported.
                if (!relaySupported) {
                    relayVisibility = 8;
                } else {
                    relayVisibility = 0;
                }
            } else {
                relayVisibility = 0;
            }
            long relayAdapterDirty = dirtyFlags & 0x1000000000L;
            if (relayAdapterDirty != 0L) {
                if (model != null) {
                    relayDeviceAdapter = model.getRelayDeviceAdapter();
                } else {
                    relayDeviceAdapter = null;
                }
                hasRelayDeviceAdapter = relayDeviceAdapter != null;
                if (relayAdapterDirty != 0L) {
                    dirtyFlags |= hasRelayDeviceAdapter ? 2097152L : 1048576L;
                }
            } else {
                hasRelayDeviceAdapter = false;
                relayDeviceAdapter = null;
            }
            long rfAdapterDirty = dirtyFlags & 0x2000000000L;
            if (rfAdapterDirty != 0L) {
                if (model != null) {
                    rfDeviceAdapter = model.getRfDeviceAdapter();
                } else {
                    rfDeviceAdapter = null;
                }
                hasRfDeviceAdapter = rfDeviceAdapter != null;
                if (rfAdapterDirty != 0L) {
                    dirtyFlags |= hasRfDeviceAdapter ? 34359738368L : 17179869184L;
                }
            } else {
                hasRfDeviceAdapter = false;
                rfDeviceAdapter = null;
            }
            // The occurred card's visible branch copies txtNonLeakageVisibility, so onlyLeakage is
            // read again in case the first stage skipped it because 0x8081 was clean.
            if ((dirtyFlags & 0x20000000000000L) != 0L) {
                if (model != null) {
                    onlyLeakage = model.isOnlyLeakage();
                }
                if ((dirtyFlags & 0x8081L) != 0L) {
                    if (onlyLeakage) {
                        dirtyFlags |= 0x200000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000L;
                    }
                }
                if ((0x20000000008081L & dirtyFlags) != 0L) {
                    dirtyFlags |= onlyLeakage ? 144115188075855872L : 72057594037927936L;
                }
                if (onlyLeakage) {
                    txtNonLeakageVisibility = 0;
                } else {
                    txtNonLeakageVisibility = 8;
                }
            }
        } else {
            hasRfDeviceAdapter = false;
            relayVisibility = 0;
            hasRelayDeviceAdapter = false;
            relayDeviceAdapter = null;
            rfDeviceAdapter = null;
        }
        // Keeps the KNX adapter only on the KNX branch and only when the model returned one.
        if ((dirtyFlags & 0x80000L) == 0L || !hasKnxDeviceAdapter) {
            knxDeviceAdapter = null;
        }
        // Together with the test at 825, relayVisibility stays 8 only on the active path when KNX,
        // RF and relay are all unsupported.
        if ((dirtyFlags & 0x1000000L) == 0L || rfSupported) {
            relayVisibility = 0;
        }
        int occurredAlarmVisibility;
        // With alarms supported and at least one occurred, the occurred card follows
        // txtNonLeakageVisibility: shown (0) when onlyLeakage is true and gone (8) otherwise. With
        // none occurred it is 0.
        if ((dirtyFlags & 0x2000000000000000L) != 0L && hasOccurredAlarms) {
            occurredAlarmVisibility = txtNonLeakageVisibility;
        } else {
            occurredAlarmVisibility = 0;
        }
        if ((dirtyFlags & 0x2000000000000L) == 0L || knxSupported) {
            relayVisibility = 0;
        }
        // Unsupported alarms hide the occurred card on the active path.
        if ((dirtyFlags & 0x80000000000000L) != 0L) {
            if (!alarmSupported) {
                occurredAlarmVisibility = 8;
            }
        } else {
            occurredAlarmVisibility = 0;
        }
        long locationMonitorDirty = dirtyFlags & 0x8711L;
        int locationMonitorVisibility;
        // Example: state 3 with KNX supported gives relayVisibility 0, so locationMonitor is
        // shown; any state other than 2 or 3 gives 8.
        if (locationMonitorDirty != 0L) {
            locationMonitorVisibility = !monitorActive ? 8 : relayVisibility;
        } else {
            locationMonitorVisibility = 0;
        }
        long occurredCardDirty = dirtyFlags & 0x80f1L;
        // An inactive monitor hides mboundView7 through goneVisibility.
        int occurredCardVisibility = occurredCardDirty != 0L ? monitorActive ? occurredAlarmVisibility : goneVisibility : 0;
        if ((dirtyFlags & 0x1000000000L) == 0L || !hasRelayDeviceAdapter) {
            relayDeviceAdapter = null;
        }
        if ((dirtyFlags & 0x2000000000L) == 0L || !hasRfDeviceAdapter) {
            rfDeviceAdapter = null;
        }
        // When RF is supported its adapter replaces the relay adapter, so the non-KNX list shows
        // RF devices, and shows relay devices only without RF.
        if ((dirtyFlags & 0x40000L) != 0L) {
            if (rfSupported) {
                relayDeviceAdapter = rfDeviceAdapter;
            }
        } else {
            relayDeviceAdapter = null;
        }
        long deviceListDirty = dirtyFlags & 0xf301L;
        RecyclerView.Adapter deviceListAdapter;
        // Worked case: KNX supported gives knxDeviceAdapter, or null if the model has none;
        // otherwise the list gets the RF adapter when RF is supported, else the relay adapter.
        if (deviceListDirty != 0L) {
            deviceListAdapter = knxSupported ? knxDeviceAdapter : relayDeviceAdapter;
        } else {
            deviceListAdapter = null;
        }
        // Pushes the current alarm into the included binding whenever the model, the alarm or
        // invalidate-all is dirty.
        if ((dirtyFlags & 0x8003L) != 0L) {
            this.homeAlarm.setAlarm(modelAlarm);
        }
        if (locationMonitorDirty != 0L) {
            this.locationMonitor.setVisibility(locationMonitorVisibility);
        }
        if ((dirtyFlags & 0x8011L) != 0L) {
            this.mboundView2.setVisibility(statusCardVisibility);
            this.txtStatus.setTextColor(statusTextColor);
            TextViewBindingAdapter.setText(this.txtStatus, statusText);
        }
        if ((dirtyFlags & 0x8071L) != 0L) {
            this.mboundView4.setVisibility(alarmCardVisibility);
        }
        if (occurredCardDirty != 0L) {
            this.mboundView7.setVisibility(occurredCardVisibility);
        }
        if (deviceListDirty != 0L) {
            this.recyclerView.setAdapter(deviceListAdapter);
        }
        if ((dirtyFlags & 0x8801L) != 0L) {
            this.recyclerViewSmall.setAdapter(smartAdapter);
        }
        if ((dirtyFlags & 0x8081L) != 0L) {
            this.txtLeakage.setVisibility(txtLeakageVisibility);
            this.txtNonLeakage.setVisibility(txtNonLeakageVisibility);
        }
        if ((dirtyFlags & 0x8009L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, homeName);
        }
        // Runs the included binding's pending work after its alarm was set, so it renders in this
        // same pass; the call is unconditional.
        this.homeAlarm.executeBindingsInternal();
    }
}
