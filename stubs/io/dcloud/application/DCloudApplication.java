// Stand-in for the DCloud 5+ runtime: the runtime's own Application, named only.
package io.dcloud.application;

import android.app.Application;

public class DCloudApplication extends Application {
}
