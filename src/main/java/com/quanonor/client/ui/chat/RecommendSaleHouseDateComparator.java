/*
 * Orders ClientHousesending entries with the newest creationDate first, for the sale-house
 * recommendation list.
 */
package com.quanonor.client.ui.chat;

import com.quanonor.client.domain.ClientHousesending;

import java.util.Comparator;

class RecommendSaleHouseDateComparator
  implements Comparator<ClientHousesending>
{
  final RecommendSaleHouseUI ui;

  RecommendSaleHouseDateComparator(RecommendSaleHouseUI paramRecommendSaleHouseUI)
  {
    this.ui = paramRecommendSaleHouseUI;
  }

  public int compare(ClientHousesending paramClientHousesending1, ClientHousesending paramClientHousesending2)
  {
    // A later date sorts ahead, so 200 comes before 100. Equal dates also return -1 and never 0.
    if (paramClientHousesending1.creationDate >= paramClientHousesending2.creationDate)
      return -1;
    return 1;
  }
}
