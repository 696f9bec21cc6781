/*
 * Room database definition that exposes the badge data-access object through its single abstract
 * accessor.
 */
package com.GalneVio.features.dev.experimental.data.badges.db;

import unnamed.BadgeDao;
import androidx.room.RoomDatabase;

/**
 * Database for Badges
 */
public abstract class BadgesDatabase extends RoomDatabase {

    public abstract BadgeDao badgeDao();

}
