/*
 * Feeds externally supplied PCM into the audio pipeline as fixed 10 ms frames, delivered from its
 * own urgent-priority thread. initRecording sizes the frames, startRecording launches the delivery
 * thread, and deliverExternalPcmData cuts incoming bytes into pooled frames, queues each full one
 * and wakes the thread. The thread copies each frame into a shared array, passes it to the
 * observer and returns the frame to the pool. initRecording must run before startRecording and
 * before any data arrives, since pooled buffers take the frame size current at the time they are
 * allocated.
 */
package org.webrtc.voiceengine;

import android.os.Process;

import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.webrtc.Logging;
import org.webrtc.ThreadUtils;

public class WsCustomAudioRecord implements AudioCapturer{
  private static final String TAG = "WsCustomAudioRecord";

  private static final boolean DEBUG = false;

  private static final int BITS_PER_SAMPLE = 16;
  private static final int BUFFERS_PER_SECOND = 100;
  private static final int BUFFER_SIZE_FACTOR = 2;
  private static final int CALLBACK_BUFFER_SIZE_MS = 1000 / BUFFERS_PER_SECOND;

  private AudioRecordThread audioThread = null;

  private WebRtcAudioRecord.AudioCapturerObserver audioCapturerObserver = null;
  private ConcurrentLinkedQueue<Frame> mPcmFrameQueue;

  private static final long AUDIO_RECORD_THREAD_JOIN_TIMEOUT_MS = 2000;

  private FramePool mFramePool;
  private Frame mCurrentFrame;

  private static final class Frame {
    ByteBuffer buffer;
  }

  /**
   * The same array is reused for every delivery, so the observer receives one array each time with
   * its contents replaced by the next frame.
   */
  private byte[] mDeliverData;

  /**
   * Methods are synchronized because the caller's thread obtains frames while the delivery thread
   * recycles them.
   */
  private class FramePool {
    LinkedList<Frame> frames = new LinkedList<>();

    synchronized Frame Obtain() {
      Frame frame = frames.poll();

      if (frame == null) {
        frame = new Frame();
        frame.buffer = ByteBuffer.allocate(mPcm10msDataSize);
        allocatedBufferCount++;
        Logging.d(TAG, "no recycled buffer to use, allocate new one, total allocate count : " + allocatedBufferCount);
      }
      return frame;
    }

    synchronized void recycle(Frame frame) {
      if (frame.buffer.capacity() != mPcm10msDataSize) {
        Logging.d(TAG, "error: recycle buffer size not equals with mPcm10msDataSize");
      }
      // Resetting the position to 0 lets the next put fill from the start; a size mismatch is only
      // logged and the frame is still pooled.
      frame.buffer.rewind();
      frames.offer(frame);
    }

    int allocatedBufferCount = 0;

    synchronized void release() {
      frames.clear();
      allocatedBufferCount = 0;
    }
  }


  public WsCustomAudioRecord() {
    Logging.d(TAG, "ctor" + WebRtcAudioUtils.getThreadInfo());
    mPcmFrameQueue = new ConcurrentLinkedQueue<>();
    mFramePool = new FramePool();
  }

  private int mPcm10msDataSize = 0;

  /**
   * Frame size in bytes: at 48000 Hz with 2 channels it is 2 * 2 * (48000 / 100) = 1920 bytes.
   */
  @Override
  public boolean initRecording(WebRtcAudioRecord.AudioCapturerObserver audioCapturerObserver, int sampleRate, int channels){
    Logging.d(TAG,
            "initRecording(" +
                    "sampleRate=" + sampleRate + ", " +
                    "channels=" + channels + ")");

    // 16-bit samples, one 10 ms chunk per channel
    mPcm10msDataSize = channels * BUFFER_SIZE_FACTOR *
            (sampleRate / BUFFERS_PER_SECOND);

    Logging.d(TAG, "byteBuffer.capacity: " + mPcm10msDataSize);
    this.audioCapturerObserver = audioCapturerObserver;
    mDeliverData = new byte[mPcm10msDataSize];
    return true;
  }

  /**
   * Returns false until the delivery thread is actually running. Bytes are split across frames,
   * and a partly filled frame carries over to the next call: with 1920-byte frames, a 3000-byte
   * call queues one full frame and leaves 1080 bytes pending.
   */
  @Override
  public synchronized boolean deliverExternalPcmData(byte[] buffer) {
    if(this.audioThread == null ||(this.audioThread != null && !this.audioThread.started)) return false;

    for (int i = 0; i < buffer.length;) {
      if (mCurrentFrame == null) {
        mCurrentFrame = mFramePool.Obtain();
      }
      int copySize;
      if (mCurrentFrame.buffer.remaining() < buffer.length - i) {
        copySize = mCurrentFrame.buffer.remaining();
      } else {
        copySize = buffer.length - i;
      }

      mCurrentFrame.buffer.put(buffer, i, copySize);
      i += copySize;

      if (mCurrentFrame.buffer.remaining() == 0) {
        // Offering and notifying while holding the thread's monitor, which run also holds while
        // checking for an empty queue, keeps a frame from arriving unnoticed between that check
        // and wait().
        synchronized (audioThread) {
          mPcmFrameQueue.offer(mCurrentFrame);
          mCurrentFrame = null;
          audioThread.notify();
        }
      }
    }
    return true;
  }

  @Override
  public boolean enableBuiltInAEC(boolean enable){
    return false;
  }

  @Override
  public boolean enableBuiltInNS(boolean enable) {
    return false;
  }

  @Override
  public synchronized boolean startRecording() {
    Logging.d(TAG, "startRecording");
    if(this.audioThread != null) {
      Logging.d(TAG, "already started.");
      return true;
    }

    this.audioThread =
            new AudioRecordThread("CustomAudioRecordJavaThread");
    this.audioThread.start();

    return true;
  }

  @Override
  public synchronized boolean stopRecording() {
    Logging.d(TAG, "stopRecording");
    if(this.audioThread == null) {
      Logging.d(TAG, "already stoped.");
      return true;
    }

    // Wakes the thread, then waits at most 2000 ms for it to exit; queued and partly filled frames
    // are then dropped without being delivered.
    this.audioThread.stopThread();
    if (!ThreadUtils.joinUninterruptibly(
            this.audioThread, AUDIO_RECORD_THREAD_JOIN_TIMEOUT_MS)) {
      Logging.e(TAG, "Join of AudioRecordJavaThread timed out");
    }
    this.audioThread = null;
    mPcmFrameQueue.clear();
    mCurrentFrame = null;
    return true;
  }

  @Override
  public boolean releaseRecording() {
    // With the observer cleared, a running thread still drains and recycles frames but delivers
    // nothing.
    Logging.d(TAG, "releaseRecording");
    this.audioCapturerObserver = null;
    this.mFramePool.release();
    return true;
  }

  @Override
  public synchronized boolean isRecording() {
      return (this.audioThread != null);
  }


  private class AudioRecordThread extends Thread {
    private volatile boolean keepAlive = true;
    /**
     * Set only once run begins, so deliverExternalPcmData rejects data between start() and the
     * thread actually running.
     */
    private volatile boolean started = false;

    public AudioRecordThread(String name) {
      super(name);
    }

    @Override
    public void run() {
      Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
      Logging.d(TAG, "AudioRecordThread" + WebRtcAudioUtils.getThreadInfo());

      started = true;
      while (keepAlive) {
        synchronized (this) {
          if (mPcmFrameQueue.isEmpty()) {
            try {
              wait();
            } catch (InterruptedException e) {
              // silence
            }
          }
        }

        // A null head means the wake-up came from stopThread or arrived without a frame;
        // continuing rechecks keepAlive.
        Frame frame = mPcmFrameQueue.peek();
        if (frame == null) continue;

        if(audioCapturerObserver != null) {
          frame.buffer.rewind();
          frame.buffer.get(mDeliverData);
          audioCapturerObserver.dataIsRecorded(mDeliverData);
        }

        // The frame leaves the queue only after it has been delivered and recycled.
        mFramePool.recycle(frame);
        mPcmFrameQueue.poll();
      }

      started = false;
    }

    public void stopThread() {
      Logging.d(TAG, "stopThread");
      // notifyAll under the monitor wakes a thread blocked in wait() so it sees keepAlive as false
      // and exits.
      keepAlive = false;
      synchronized (this) {
        notifyAll();
      }
    }
  }
}
