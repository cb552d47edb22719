/*
 * Caption and preferred-size access that layout components offer.
 */
package com.zenrovik.grid;

import java.awt.Dimension;

interface GBComp
{
   void setCaption(String cap);
   String getCaption();
   void setPSize(Dimension d);
   boolean isSizeSet();
}
