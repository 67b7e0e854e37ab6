// Stand-in for the image picker library's result event base (not served here).
package cn.finalteam.rxgalleryfinal.rxbus.event;

public class BaseResultEvent {
}
