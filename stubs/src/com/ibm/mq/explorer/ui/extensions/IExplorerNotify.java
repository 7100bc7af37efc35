package com.ibm.mq.explorer.ui.extensions;

/**
 * Stand-in for the MQ explorer's notify interface (not the real API): what a plug-in registered
 * with the explorer is told.
 */
public interface IExplorerNotify {

	void explorerClosing();

	void explorerInitialised();

	void explorerPreferenceChanged(ExplorerNotifyEvent event);

	boolean isPreventDeleteQueueManager(ExplorerNotifyEvent event);

	boolean isPreventRemoveQueueManager(ExplorerNotifyEvent event);

	boolean isPreventStopQueueManager(ExplorerNotifyEvent event);

	void pluginDisabled(ExplorerNotifyEvent event);

	void pluginEnabled(ExplorerNotifyEvent event);

	void queueManagerAdded(ExplorerNotifyEvent event);

	void queueManagerDeleted(ExplorerNotifyEvent event);

	void queueManagerHidden(ExplorerNotifyEvent event);

	void queueManagerRemoved(ExplorerNotifyEvent event);

	void queueManagerShown(ExplorerNotifyEvent event);

	void queueManagerStarted(ExplorerNotifyEvent event);

	void queueManagerStopped(ExplorerNotifyEvent event);

	void viewClosed(ExplorerNotifyEvent event);

	void viewOpened(ExplorerNotifyEvent event);
}
