/*
 * Sets each fixed scenario's selected scenario id to the id captured at construction, and raises a
 * shared flag when a scenario actually changed. Every kind takes the same path. Passing one
 * instance to a forEach over the scenarios leaves the flag true exactly when at least one scenario
 * had a different id.
 */
package com.welvero.mobile.utils;

import com.welvero.mobile.retrofit.monitor.scenario.FixedScenarioModel;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/**
 * Selects a scenario id on each fixed scenario and flags {@code changed} when a selection was updated.
 */
public final class ScenarioSelectionConsumer implements Consumer {

    public final int kind;

    public final long scenarioId;

    /**
     * This class only ever sets the flag to true and never resets it, so the caller must supply it
     * as false and read it after all items are processed.
     */
    public final AtomicBoolean changed;

    public ScenarioSelectionConsumer(long scenarioId, AtomicBoolean changed, int kind) {
        this.kind = kind;
        this.scenarioId = scenarioId;
        this.changed = changed;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object item) {
        int kind = this.kind;
        long scenarioId = this.scenarioId;
        AtomicBoolean changed = this.changed;
        FixedScenarioModel fixedScenarioModel = (FixedScenarioModel) item;
        switch (kind) {
            case 0: {
                ArrayList monitors = MonitorUtil.monitors;
                // Example: scenarioId 5 over items selecting 3 and 5 updates the first item and
                // sets the flag, and leaves the second untouched.
                if (fixedScenarioModel.getSelectedScenarioId() != scenarioId) {
                    fixedScenarioModel.setSelectedScenarioId(scenarioId);
                    changed.set(true);
                }
                return;
            }
            case 1: {
                ArrayList monitors = MonitorUtil.monitors;
                if (fixedScenarioModel.getSelectedScenarioId() != scenarioId) {
                    fixedScenarioModel.setSelectedScenarioId(scenarioId);
                    changed.set(true);
                }
                return;
            }
            default: {
                ArrayList monitors = MonitorUtil.monitors;
                if (fixedScenarioModel.getSelectedScenarioId() != scenarioId) {
                    fixedScenarioModel.setSelectedScenarioId(scenarioId);
                    changed.set(true);
                }
                return;
            }
        }
    }
}
