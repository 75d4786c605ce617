/*
 * Empty interface; generated components are cast to it for split tunnelling.
 */
package app.handlers;

public interface ActivityComponent {
}
