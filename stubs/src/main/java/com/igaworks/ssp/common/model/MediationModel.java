/* Stand-in for the mediation layer (the host program that loads adapters); not the real one. */
package com.igaworks.ssp.common.model;

import java.util.ArrayList;
import java.util.Arrays;

public class MediationModel {
    private final ArrayList<MediationScheduleModel> schedule;

    public MediationModel(MediationScheduleModel... schedule) {
        this.schedule = new ArrayList<>(Arrays.asList(schedule));
    }

    public ArrayList<MediationScheduleModel> getMediationScheduleModelArrayList() {
        return schedule;
    }
}
