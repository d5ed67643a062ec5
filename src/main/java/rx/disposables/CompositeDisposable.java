/*
 * Holds disposables that are disposed together, guarding its lazily created list with the object's
 * monitor and a volatile disposed flag. Once dispose runs, the container stays disposed: later
 * additions are disposed at once and removals fail.
 */
package rx.disposables;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import io.reactivex.exceptions.Exceptions;

public final class CompositeDisposable implements Disposable, DisposableContainer {
   public LinkedList<Disposable> disposables;
   public volatile boolean disposed;

   /**
    * Disposes the item only when it was actually removed from this container, so an item not held
    * here is left untouched.
    */
   @Override
   public final boolean delete(Disposable d) {
      if (this.remove(d)) {
         d.dispose();
         return true;
      } else {
         return false;
      }
   }

   /**
    * The unsynchronized check skips the lock once disposed; the second check inside it catches a
    * dispose that happened in between.
    */
   @Override
   public final boolean add(Disposable d) {
      if (!this.disposed) {
         synchronized (this) {
            if (!this.disposed) {
               LinkedList<Disposable> disposableList = this.disposables;
               if (disposableList == null) {
                  disposableList = new LinkedList<>();
                  this.disposables = disposableList;
               }

               disposableList.add(d);
               return true;
            }
         }
      }

      // Reached after disposal, so the caller's item does not outlive the container.
      d.dispose();
      return false;
   }

   /**
    * Unlike delete, this removes without disposing the item.
    */
   @Override
   public final boolean remove(Disposable d) {
      if (this.disposed) {
         return false;
      } else {
         synchronized (this) {
            if (this.disposed) {
               return false;
            } else {
               LinkedList<Disposable> disposableList = this.disposables;
               return disposableList != null && disposableList.remove(d);
            }
         }
      }
   }

   @Override
   public final void dispose() {
      if (!this.disposed) {
         LinkedList<Disposable> disposableList;
         synchronized (this) {
            if (this.disposed) {
               return;
            }

            // The list is detached under the lock and disposed outside it, so each dispose call
            // runs without holding this monitor.
            this.disposed = true;
            disposableList = this.disposables;
            this.disposables = null;
         }

         if (disposableList != null) {
            Iterator iterator = disposableList.iterator();
            ArrayList list = null;

            while (iterator.hasNext()) {
               Disposable disposable = (Disposable)iterator.next();

               try {
                  disposable.dispose();
               } catch (Throwable error) {
                  // Fatal errors are rethrown at once; others are collected so every remaining
                  // item is still disposed before the failures are reported.
                  Exceptions.throwIfFatal(error);
                  if (list == null) {
                     list = new ArrayList();
                  }

                  list.add(error);
               }
            }

            if (list != null) {
               if (list.size() == 1) {
                  // A single failure goes through ExceptionHelper.wrapOrThrow and is thrown; several are
                  // wrapped in one CompositeException.
                  throw ExceptionHelper.wrapOrThrow((Throwable)list.get(0));
               }

               throw new CompositeException(list);
            }
         }
      }
   }

   @Override
   public final boolean isDisposed() {
      return this.disposed;
   }
}
