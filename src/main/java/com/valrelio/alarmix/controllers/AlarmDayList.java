/*
 * Untyped list used as a new alarm's day list; the presenter argument is not kept.
 */
package com.valrelio.alarmix.controllers;

import java.util.ArrayList;

final class AlarmDayList extends ArrayList {
    AlarmDayList(AlarmPresenter alarmPresenter) {
        super();
    }
}
