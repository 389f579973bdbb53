/*
 * Contract for presenters with start, stop, resume and release steps that also expose their
 * EventSource.
 */
package app.ui.base;

import app.event.EventSource;

public interface LifecyclePresenter
{

  void start();

  void stop();

  void resume();

  void release();

  EventSource getDataManager();

}
