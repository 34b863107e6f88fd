package app.media.buffer;

import g8.a1_2;

import java.util.Arrays;

import l7.g0_2;

/**
 * Buffers are fixed at 65536 bytes; every method holds the instance lock.
 */
public final class BufferPool {

  public final boolean recyclable;

  public final int individualAllocationSize;

  public int allocatedCount;
  public int availableCount;
  public Allocation[] availableBuffers;
  public int targetBufferBytes;

  public BufferPool() {
    recyclable = true;
    individualAllocationSize = 65536;
    availableCount = 0;
    availableBuffers = new Allocation[100];
  }

  public final synchronized Allocation allocate() {
    allocatedCount++;
      Allocation allocation;
    if (availableCount > 0) {
        // Take the newest free buffer and drop the pool's reference to it.
        allocation = availableBuffers[--availableCount];
      availableBuffers[availableCount] = null;
    } else {
      allocation = new Allocation(0, new byte[individualAllocationSize]);
      // Keep capacity at least allocatedCount so every outstanding buffer fits when released; the
      // 101st allocation grows 100 slots to 200.
      if (allocatedCount > availableBuffers.length) {
        availableBuffers = Arrays.copyOf(availableBuffers, availableBuffers.length * 2);
      }
    }
    return allocation;
  }

  /**
   * Returns allocations to the pool.
   *
   * @param allocationNode The first of the allocation nodes to be returned, linked by their
   *     {@link a1_2#d} fields. The chain ends at a null node or at a node without an allocation.
   */
  public final synchronized void release(a1_2 allocationNode) {
    while (allocationNode != null) {
        Allocation allocation = (Allocation) allocationNode.c;
      availableBuffers[availableCount++] = allocation;
      allocatedCount--;
      allocationNode = (a1_2) allocationNode.d;
      // A node without an allocation ends the chain just as null does.
      if (allocationNode != null && allocationNode.c == null) {
        allocationNode = null;
      }
    }
    notifyAll();
  }



  public final synchronized void setTargetBufferBytes(int targetBufferBytes) {
      boolean targetWasReduced = targetBufferBytes < this.targetBufferBytes;
    this.targetBufferBytes = targetBufferBytes;
    if (targetWasReduced) {
      trim();
    }
  }


  public final synchronized void trim() {
    int targetAllocationCount =
        Math.max(
            0, g0_2.g(targetBufferBytes, individualAllocationSize) - allocatedCount);
    if (targetAllocationCount >= availableCount) {
      // We're already at or below the target.
      return;
    }
    // Null the dropped slots so those buffers can be garbage collected.
    Arrays.fill(availableBuffers, targetAllocationCount, availableCount, null);
    availableCount = targetAllocationCount;
  }



}
