// Stand-in for the BidMachine SDK: the background task manager (type only).
package io.bidmachine.utils.task;

public class BackgroundTaskManager implements TaskManager {
}
