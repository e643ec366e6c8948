package com.valrelio.alarmix.controllers;

import java.util.ArrayList;

/**
 * Empty list used as a new alarm's day list; the presenter argument is not kept.
 */
final class AlarmList extends ArrayList {
    AlarmList(AlarmPresenter alarmPresenter) {
        super();
    }
}
