package com.evvenix.sweatwithkayla.utils.database;

import com.reactiveandroid.annotation.Database;

/**
 * The app's ReActiveAndroid database; its tables are the models that name it, such as the queued
 * user events (analytics.events.Event).
 */
@Database(name = "SweatDatabase", version = 1)
public class SweatDatabase {
}
