// Stand-in for the BidMachine SDK: a task manager (type only).
package io.bidmachine.utils.task;

public interface TaskManager {
}
