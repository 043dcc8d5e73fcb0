// Stand-in for the JPush Android SDK 3.x (cn.jpush.android.api), which no registry serves: the
// alias result callback.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
