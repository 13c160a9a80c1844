// Stand-in for the cocos2d-x engine's activity: no GL view, no native engine.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

	// There is no GL thread without the engine, so the task runs at once.
	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
