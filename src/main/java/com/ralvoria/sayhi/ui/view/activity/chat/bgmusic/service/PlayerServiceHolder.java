/*
 * Process-wide holder for one AgoraMusicPlayerService reference, so code without the binder can
 * reach the service. getService() returns null until setService() has been called, and the holder
 * itself is created lazily on first getInstance().
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.service;

public class PlayerServiceHolder {
    private static PlayerServiceHolder instance = null;

    private PlayerServiceHolder() {

    }

    public static PlayerServiceHolder getInstance() {
        // 先检查实例是否存在，如果不存在才进入下面的同步块
        if (instance == null) {
            // 同步块，线程安全的创建实例
            synchronized (PlayerServiceHolder.class) {
                // 再次检查实例是否存在，如果不存在才真正的创建实例
                if (instance == null) {
                    instance = new PlayerServiceHolder();
                }
            }
        }
        return instance;
    }

    private AgoraMusicPlayerService service;

    public void setService(AgoraMusicPlayerService service){
        this.service = service;
    }

    public AgoraMusicPlayerService getService(){
        return this.service;
    }
}
