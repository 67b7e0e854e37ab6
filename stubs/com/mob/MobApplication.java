// Stand-in for MobApplication of the Mob share SDK (a share service that can't be had here): a
// plain Application base.
package com.mob;

import android.app.Application;

public class MobApplication extends Application {
}
