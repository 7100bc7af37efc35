package com.melvomex.qdepth.server.internal.base;

import com.ibm.mq.explorer.ui.extensions.ExplorerNotifyEvent;
import com.ibm.mq.explorer.ui.extensions.IExplorerNotify;
import com.ibm.mq.explorer.ui.extensions.MQQmgrExtObject;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;

/**
 * This class implements the interface IExplorerNotify which is used to
 * indicate events in the MQ Explorer.
 */
public class QDepthExplorerNotify implements IExplorerNotify, IExecutableExtension 
{
	public static final String COPYRIGHT_NOTICE = "(c) Acme Tools 2010, 2015";

	/**
	 * Method called when the explorer is closing
	 */
	public void explorerClosing() 
	{
		QDepthActivator.explorerClosing();
	}
	
	/**
	 * Method called when the explorer is initialised
	 */
	public void explorerInitialised()
	{
		QDepthActivator.explorerInitialised();
	}
	
	/**
	 * Method called when a preference has been changed
	 */ 
	public void explorerPreferenceChanged(ExplorerNotifyEvent event)
	{
	}

	/**
	 * Indicates the queue manager can be deleted
	 */
	public boolean isPreventDeleteQueueManager(ExplorerNotifyEvent event)
	{
		// Returning false means QDepth never blocks deleting, removing or stopping a queue
		// manager.
		return false;
	}

	/**
	 * Indicates the queue manager can be removed
	 */
	public boolean isPreventRemoveQueueManager(ExplorerNotifyEvent event)
	{
		return false;
	}
	
	/**
	 * Indicates the queue manager can be stopped
	 */
	public boolean isPreventStopQueueManager(ExplorerNotifyEvent event)
	{
		return false;
	}
	
	/**
	 * Method to indicate the plugin is disabled
	 */
	public void pluginDisabled(ExplorerNotifyEvent event) 
	{
		if (event.getId().compareTo(QDepthActivator.PLUGIN_ID) == 0)
		{
			QDepthActivator.pluginDisabled();
		}
	}
	
	/**
	 * Method to indicate the the plugin is enabled 
	 */
	public void pluginEnabled(ExplorerNotifyEvent event) 
	{
		// Only an enable event for this plugin's id is acted on, and a null id throws.
		String id = event.getId();   
	       
		if (id.compareTo(QDepthActivator.PLUGIN_ID) == 0)
		{       
			QDepthActivator.pluginEnabled();
		}
	}

	/**
	 * Indicates the queue manager has been added
	 */
	public void queueManagerAdded(ExplorerNotifyEvent event)
	{
	}

	/**
	 * Indicates the queue manager has been deleted
	 */
	public void queueManagerDeleted(ExplorerNotifyEvent event)
	{
		// Deleting, hiding, removing or stopping a queue manager all close its QDepth windows and
		// its connection.
		QDepthActivator.removeQueueManager((MQQmgrExtObject)event.getObject());
	}
	
	/**
	 * Indicates the queue manager is being hidden
	 */
	public void queueManagerHidden(ExplorerNotifyEvent event)
	{
		QDepthActivator.removeQueueManager((MQQmgrExtObject)event.getObject());
	}
	
	/**
	 * Indicates the queue manager has been removed
	 */
	public void queueManagerRemoved(ExplorerNotifyEvent event)
	{
		QDepthActivator.removeQueueManager((MQQmgrExtObject)event.getObject());
	}
	
	/**
	 * Indicates the queue manager is being shown
	 */
	public void queueManagerShown(ExplorerNotifyEvent event)
	{
	}
	
	/**
	 * Indicates the queue manager has started
	 */
	public void queueManagerStarted(ExplorerNotifyEvent event)
	{
	}

	/**
	 * Indicates the queue manager has stopped
	 */
	public void queueManagerStopped(ExplorerNotifyEvent event)
	{
		// The cast assumes the event object is a queue manager, and any other type throws
		// ClassCastException.
		QDepthActivator.removeQueueManager((MQQmgrExtObject)event.getObject());
	}

	/**
	 * Indicates the view is closed
	 */
	public void viewClosed(ExplorerNotifyEvent event)
	{
	}

	/**
	 * Indicates the view is opened
	 */
	public void viewOpened(ExplorerNotifyEvent event)
	{
	}


	/**
	 * The method required by IExecutableExtension. This implementation does not use
	 * the initialisation data. 
	 */
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) 
			throws CoreException
	{
	}

}
