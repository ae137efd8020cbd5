        blacklist[${Index}] = "${TerritoryName}";
