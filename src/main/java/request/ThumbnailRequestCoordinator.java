/*
 * Coordinates two Glide requests, thumb and full, so that the pair acts as one request toward an
 * optional parent coordinator. The state it reports comes from full alone. Every state change and
 * query holds requestLock, which is supplied by the caller, and records a state code for each
 * request in fullState and thumbState. Success or failure of full is forwarded to the parent, and
 * a success also clears an unfinished thumb. Results of thumb are only recorded, and thumb may set
 * an image only until full completes.
 */
package request;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestCoordinator;

import state.RequestStates;

public class ThumbnailRequestCoordinator implements RequestCoordinator, Request {
   // Request states: 1 running, 2 paused, 3 cleared, 4 complete, 5 failed.
   public final Object requestLock;
   public final RequestCoordinator parent;
   /**
    * thumb and full must be assigned before begin, pause, clear or isAnyResourceSet is called,
    * since those methods call both directly.
    */
   public volatile Request full;
   public volatile Request thumb;
   /**
    * Both states start at 3, the same cleared code that clear() restores.
    */
   public int fullState = 3;
   public int thumbState = 3;
   /**
    * True only inside begin, and clear() resets it. So if thumb.begin leads to a clear on this
    * thread (the lock is reentrant), full is not started.
    */
   public boolean isRunningDuringBegin;

   public ThumbnailRequestCoordinator(Object requestLock, RequestCoordinator parent) {
      this.requestLock = requestLock;
      this.parent = parent;
   }

   @Override
   public boolean canSetImage(Request request) {
      synchronized (requestLock) {
         RequestCoordinator parent = this.parent;
         // thumb may set an image only until full completes. Once fullState is 4,
         // canSetImage(thumb) is false, while canSetImage(full) still asks the parent.
         return (parent == null || parent.canSetImage(this)) && (request.equals(full) || fullState != 4);
      }
   }

   @Override
   public void onRequestSuccess(Request request) {
      synchronized (requestLock) {
         if (request.equals(thumb)) {
            thumbState = 4;
            return;
         }
         // Any request other than thumb is treated as full.
         fullState = 4;
         RequestCoordinator parent = this.parent;
         if (parent != null) {
            parent.onRequestSuccess(this);
         }
         if (!RequestStates.isComplete(thumbState)) {
            thumb.clear();
         }
      }
   }

   @Override
   public boolean canNotifyCleared(Request request) {
      synchronized (requestLock) {
         RequestCoordinator parent = this.parent;
         // Only a clear of full is reported, and not while full is paused.
         return (parent == null || parent.canNotifyCleared(this)) && request.equals(full) && fullState != 2;
      }
   }

   @Override
   public boolean canNotifyStatusChanged(Request request) {
      synchronized (requestLock) {
         RequestCoordinator parent = this.parent;
         // Status changes of full pass through only while neither request has a resource set.
         return (parent == null || parent.canNotifyStatusChanged(this)) && request.equals(full) && !isAnyResourceSet();
      }
   }

   @Override
   public void pause() {
      synchronized (requestLock) {
         // A request for which RequestStates.isComplete holds keeps its state and is not paused.
         if (!RequestStates.isComplete(thumbState)) {
            thumbState = 2;
            thumb.pause();
         }
         if (!RequestStates.isComplete(fullState)) {
            fullState = 2;
            full.pause();
         }
      }
   }

   @Override
   public boolean isAnyResourceSet() {
      synchronized (requestLock) {
         return thumb.isAnyResourceSet() || full.isAnyResourceSet();
      }
   }

   @Override
   public RequestCoordinator getRoot() {
      synchronized (requestLock) {
         RequestCoordinator parent = this.parent;
         return parent != null ? parent.getRoot() : this;
      }
   }

   @Override
   public void clear() {
      synchronized (requestLock) {
         isRunningDuringBegin = false;
         fullState = 3;
         thumbState = 3;
         thumb.clear();
         full.clear();
      }
   }

   @Override
   public void onRequestFailed(Request request) {
      synchronized (requestLock) {
         // This test compares against full, so any other request counts as thumb, and a thumb
         // failure is not forwarded.
         if (!request.equals(full)) {
            thumbState = 5;
            return;
         }
         fullState = 5;
         RequestCoordinator parent = this.parent;
         if (parent != null) {
            parent.onRequestFailed(this);
         }
      }
   }

   @Override
   public void begin() {
      synchronized (requestLock) {
         isRunningDuringBegin = true;
         try {
            // thumb is skipped once full has completed, or while thumb is already running.
            if (fullState != 4 && thumbState != 1) {
               thumbState = 1;
               thumb.begin();
            }
            if (isRunningDuringBegin && fullState != 1) {
               fullState = 1;
               full.begin();
            }
         } finally {
            isRunningDuringBegin = false;
         }
      }
   }

   @Override
   public boolean isEquivalentTo(Request request) {
      if (!(request instanceof ThumbnailRequestCoordinator)) {
         return false;
      }
      ThumbnailRequestCoordinator other = (ThumbnailRequestCoordinator) request;
      return (full == null ? other.full == null : full.isEquivalentTo(other.full))
            && (thumb == null ? other.thumb == null : thumb.isEquivalentTo(other.thumb));
   }

   /**
    * isComplete, isCleared and isRunning look at fullState only, so the state of thumb never shows
    * through them.
    */
   @Override
   public boolean isComplete() {
      synchronized (requestLock) {
         return fullState == 4;
      }
   }

   @Override
   public boolean isCleared() {
      synchronized (requestLock) {
         return fullState == 3;
      }
   }

   @Override
   public boolean isRunning() {
      synchronized (requestLock) {
         return fullState == 1;
      }
   }
}
